/*
 * Callback for a transfer's outcome: a result on success, or a message with a result on failure.
 */
package app.ui;

public interface TransferCallback5 {
    void onSuccess(ResultWrapper resultWrapper);

    void onFailure(String str, ResultWrapper resultWrapper);
}
