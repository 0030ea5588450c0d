/*
 * Declares the calls a presenter-side object can make on a screen: titles, progress and loading
 * indicators, dialogs and prompts, messages, list and navigation actions, and opening an account
 * screen. It extends ResultCallback25 with PlayerCallbacks as its type argument, and sets no order
 * in which these calls must come.
 */
package app.ui;

public interface ActionCallback5 extends ResultCallback25<PlayerCallbacks> {
    void showTitle(String title);

    void hideProgress();

    void setEnabledState(boolean enabled);

    void clearFields();

    void showEmptyState();

    void navigateBack();

    void refreshList();

    void setVisibleState(boolean visible);

    void showDialog(int dialogType, String message, String heading);

    void showMessage(String message, boolean isError);

    void showProgress();

    void openScreen(AccountDetail account, String source, boolean isNew);

    void closeScreen();

    void setChecked2(boolean checked);

    void showError();

    void dismissDialog();

    void scrollToTop();

    void hideKeyboard();

    void showContent();

    void enableButtons();

    void resetView();

    void setTitle3(String title);

    void finishView();

    void removeNotificationBadge();

    void resetTitle();

    /**
     * showDialog has three overloads, told apart only by parameter list: none, a type with message
     * and heading, or the six-argument form below.
     */
    void showDialog();

    void showLoading();

    void setProgressVisible(boolean visible);

    void setTitle2(String title);

    // How the home screen answers the state of the customer's verification (SessionCallback4, ActionHandler7).
    void setLoading(boolean loading);

    void showDialog(boolean payMode, boolean yvMode, boolean yfigMode, String pid, DialogAssets assets, ParsedResponse response);

    void showPrompt(boolean cancelable, boolean finish);

    void showNotice();

    void showWarning();

    void showAlert();
}
