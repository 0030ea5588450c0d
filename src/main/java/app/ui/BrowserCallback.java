package app.ui;

/** Told the outcome of a request a page sent through the app: finished (with success flag), or a transfer to make. */
public interface BrowserCallback {
    void onTransferComplete(String transactionId, boolean success, String remarks);

    void onTransferRequest(String amount, String currency, String fromId, String toId);
}
