/*
 * View callbacks for progress, list refresh, empty state, errors, retry, success and navigation.
 */
package app.ui;

public interface MakePaymentView extends ResultCallback25<Player4> {
    void hideProgress();

    void navigateBack();

    void refreshList();

    void showEmptyState();

    void showError(String errorMessage);

    void showProgress();

    void showRetry();

    void showSuccess();
}
