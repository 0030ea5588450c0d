/*
 * Operations a screen exposes, extending ResultCallback25 for ProgressCallback: one input read,
 * switches for loading, busy and submit state, the keyboard and progress, and display calls for
 * success, error, warning, retry, empty, cancelled and key-received states.
 */
package app.ui;

public interface ScreenView15 extends ResultCallback25<ProgressCallback> {
    void clearInput();

    void disableSubmit();

    void enableSubmit();

    void finishFlow();

    void hideKeyboard();

    void hideLoading();

    void openNext();

    String readInput();

    void resetState();

    void setBusy(boolean busy);

    void showDialog();

    void showEmpty();

    void showError(String message);

    void showLoading();

    void showMessage(String message);

    void showRetry();

    void showSuccess();

    void showWarning();

    void hideProgress();

    void setLoading(boolean loading);

    void showKeyReceived();

    void showCancelled();

    void onCancelled();

    void showErrorMessage(String message);
}
