/*
 * Callbacks that report a failed operation with its error, and dismiss.
 */
package app.ui;

public interface Notifier {
    void reportError(String operation, ResultWrapper errorInfo);
    void dismiss();
}
