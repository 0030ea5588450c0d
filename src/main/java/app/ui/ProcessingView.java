/*
 * Declares the screen operations that callers drive on a processing screen: loading and progress
 * indicators, error, success and retry states, button and empty-view toggles, messages and
 * navigation. It also inherits the ResultCallback25 contract for ControlCallbacks results.
 */
package app.ui;

public interface ProcessingView extends ResultCallback25<ControlCallbacks> {

    void showConfig(ConfigSource data);

    void showLoading();

    void onLoading();

    void hideLoading();

    void showError();

    void clearInput();

    void showSuccess();

    void navigateBack();

    void showProgress();

    void dismissDialog();

    void showMessage(String message);

    void resetForm();

    void enableButton();

    void disableButton();

    void onSessionStored();

    void showErrorScreen();

    void showDismissed();

    void showRetry();

    void showUnconfirmedState();

    void showNoPendingState();

    void finishScreen();

    void hideKeyboard();

    void refreshList();

    void showTitle(String title);

    void openSettings();

    void showWarning(String message);

    void showEmpty();

    void hideEmpty();

    void showDetails();

    void hideDetails();

    void hideButton();

    void showToast(String message);

    void showHint(String hintMessage);

    void openHelp();

    void closeScreen();

}
