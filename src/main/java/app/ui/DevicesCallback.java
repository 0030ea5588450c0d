/*
 * Callback contract: a retry hook, and an error report with a title and result wrapper.
 */
package app.ui;

public interface DevicesCallback {
    void onRetry();

    void onError(String title, ResultWrapper resultWrapper);
}
