/*
 * Declares the display operations a screen offers its presenter: showing or hiding progress,
 * errors, content, empty and retry states, enabling input and returning a reference number. It
 * also receives PageView results through its parent interface.
 */
package app.ui;

public interface ContentView extends ResultCallback25<PageView> {
    void clearInput();

    void setProgressBar();

    void hideError();

    void hideKeyboard();

    void hideProgress();

    void navigateBack();

    void setEnabled(boolean enabled);

    void setLoading(Boolean isLoading, boolean animate);

    void setProgressRange(int start, int end);

    void showContent();

    void showEmptyState();

    void showError();

    void showMessage(String message);

    void showProgress();

    void showRetry();

    void showSpinner();

    String getReferenceNumber();
}
