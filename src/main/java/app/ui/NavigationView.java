/*
 * View contract a presenter drives. On top of the ResultCallback25 members, it adds calls to set
 * titles, headers and subtitles, to show dialogs, messages and items, and to switch progress,
 * loading, empty, error and retry states, plus calls for scrolling, tab selection and the
 * keyboard.
 */
package app.ui;

public interface NavigationView extends ResultCallback25<ToolbarView> {
    void showHeader(String text);

    void selectTab(int visibility);

    void clearSelection();

    void showSubtitle(String text);

    void hideKeyboard();

    void refreshList();

    void showDialog(int code, String title, String message);

    void showItems(AccountList list);

    void showMessage(int code, String title, String message);

    void showProgress();

    void hideLoading();

    void hideProgress();

    void scrollToTop();

    void showContent();

    void setTitle(String title);

    void showError(String message);

    void showEmpty();

    void showLoading();

    void showRetry();
}
