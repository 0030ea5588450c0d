/*
 * Reports a verification outcome: a result, or an error message with it.
 */
package app.ui;

public interface VerificationCallback {
    void onVerificationResult(ResultWrapper resultWrapper);
    void onFailure(String errorMessage, ResultWrapper resultWrapper);

}
