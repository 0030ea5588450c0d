/*
 * Extends a value sink for header sources with connection, targeted messaging and state updates.
 */
package app.ui;

public interface MessageSink extends ValueSink<HeaderSource> {
    void connect();

    void removeTarget(String str);

    void sendMessage(String str, String str2);

    void updateState(StatusInfo state);
}
