package app.ui;

/**
 * Callback interface with a TransferInfo result method and a subscribe method taking a message and
 * a ResultWrapper.
 */
public interface ResultListener2 {
    void onResult(TransferInfo result);

    void subscribe(String message, ResultWrapper callback);
}
