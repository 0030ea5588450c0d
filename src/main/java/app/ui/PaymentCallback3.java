package app.ui;

/** Listener of a status change: the settings the server answered with, or the failure. */
public interface PaymentCallback3 {
    void onResult(ServerSettings settings);

    void onFailure(String message, ResultWrapper error);
}
