/*
 * Receives text messages paired with a result wrapper, plus a disconnect notice.
 */
package app.ui;

public interface EventSink {
    void onMessage(String text, ResultWrapper resultWrapper);

    void onDisconnect();
}
