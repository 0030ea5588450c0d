/*
 * Callback pair: a tagged result packet on success, or an error code on failure.
 */
package app.ui;

public interface MessageHandler3 {

    void onMessage(String tag, ResultWrapper dataPacket);

    void onError(String errorCode);

}
