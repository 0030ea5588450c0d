/*
 * View contract for a URL screen: loading a URL, messages, dialogs, credential details, opening a
 * page, and a leave confirmation.
 */
package app.ui;

public interface UrlLaunchView extends ResultCallback25<ResultCallback>
{
    void loadUrl(String url);

    void initViews();

    void showMessage(String message);

    void hideLoading();

    void showDialog(boolean isCancellable, String message);

    void showDetails(String url, String username, String password);

    void openPage(String pageName, String botName, boolean showWelcome);

    /**
     * Takes the secure flag plus the listeners for the positive and negative dialog buttons.
     */
    void showLeaveConfirm(boolean isSecure, android.content.DialogInterface.OnClickListener positiveListener,
                          android.content.DialogInterface.OnClickListener negativeListener);
    }
