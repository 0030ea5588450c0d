/*
 * Display operations a payment screen offers its presenter: progress, error, retry, empty and
 * dialog states, toasts, messages, prompts, input clearing and button states. It also receives
 * PlayerControls2 results through ResultCallback25.
 */
package app.ui;

public interface PaymentView10 extends ResultCallback25<PlayerControls2> {
    void showError();

    void showRetry();

    void showEmpty();

    void setTitle(String s);

    void hideProgress();

    void finishScreen();

    void showLoading();

    void showDialog();

    void hideDialog();

    void showToast(String text);

    String getStringAt(int n);

    void showMessage(String description);

    void setPromptText(int promptId, int fieldId);

    void clearInput();

    void setButtonStates(boolean showFlag, boolean visShowFlag, boolean checkFlag);



}
