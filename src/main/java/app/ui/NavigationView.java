package app.ui;

public interface NavigationView extends ResultCallback25<ToolbarView> {
    void bindHeaderView(String text);

    void selectItem(int position);

    void clearItemSelection();

    void showSubtitle(String text);

    void closeKeyboard();

    void hideEmptyState();

    void displayAlert(int code, String title, String message);

    void showItemList(AccountList list);

    void displayMessage(int code, String title, String message);

    void hideErrorState();

    void hideLoading();

    void navigateToHome();

    void scrollListToTop();

    void showContent();

    void setTitle(String title);

    void showErrorMessage(String message);

    void showEmptyState();

    void showLoading();

    void showRetryButton();
}
