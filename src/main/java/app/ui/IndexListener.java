/*
 * Callback for reporting a network error tied to a position index.
 */
package app.ui;

public interface IndexListener {
    void notifyNetworkError(int index);
}
