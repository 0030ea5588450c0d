/*
 * Callbacks for a fingerprint prompt: cancel, or a string result with its ResultWrapper.
 */
package app.ui;

public interface FingerprintCallback {
    void onFingerprintCancel();

    void onFingerprintResult(String str, ResultWrapper resultWrapper);
}
