/*
 * Tracker extension offering one reporting method per severity, plus events and a flush.
 */
package app.ui;

public interface Reporter<T> extends Tracker<T> {
    void reportInfo(String m);

    void reportWarning(String m);

    void reportError(String m);

    void reportDebug(String s);

    void reportTrace(String s);

    void flush();

    void reportEvent(String m);
}
