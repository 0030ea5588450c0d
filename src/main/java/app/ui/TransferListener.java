package app.ui;

/** Hears how a secure-config request ended: the config, or the reference with the server's error. */
public interface TransferListener {
    void onTransferResult(SecureConfig config);

    void onTransferRequested(String reference, ResultWrapper result);
}
