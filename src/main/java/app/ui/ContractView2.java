/*
 * Declares the operations a ScreenPresenter2 drives on a payee search screen. These cover showing
 * and hiding loading, empty, error and offline states, filling, appending or replacing the
 * PayeeInfo list, and reading, setting or resetting the query text.
 */
package app.ui;

import java.util.ArrayList;

public interface ContractView2 extends MvpView<ScreenPresenter2> {
    void showRetryButton();

    void hideRetryButton();

    void showResults(ArrayList<PayeeInfo> results);

    void showEmptyMessage();

    void hideEmptyMessage();

    void showLoadingIndicator();

    void hideLoadingIndicator();

    void showErrorDialog();

    String getQueryText();

    void clearResults();

    void refreshList();

    void closeView();

    void showProgressBar();

    void appendResults(ArrayList<PayeeInfo> results);

    /**
     * Takes the current count first and the total second.
     */
    void updateProgress(int current, int total);

    void replaceResults(ArrayList<PayeeInfo> results);

    void showOfflineBanner();

    void hideOfflineBanner();

    void enableSearch();

    void setQueryText(String text);

    void focusSearchField();

    void showMessage(String message);

    void dismissKeyboard();

    void showDetails();

    void resetQuery();

    void showSnackbar();

    void setRefreshing(boolean refreshing);

    void disableSearch();

    // The search result listener names the loading, empty and error states so.
    default void hideProgress() {
        hideLoadingIndicator();
    }

    /**
     * Like hideProgress, these defaults only forward to one abstract method each, so an
     * implementing view gets them without extra code.
     */
    default void showEmptyState() {
        showEmptyMessage();
    }

    default void showErrorState() {
        showErrorDialog();
    }
}
