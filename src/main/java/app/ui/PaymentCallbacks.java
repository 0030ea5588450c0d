package app.ui;

public interface PaymentCallbacks {
    void showProgress();

    void hideProgress();

    void setButtonsEnabled(boolean enable);

    void showError();

    void showMessageWithCode(String message, int i);

    void setTimeout(int timeoutSeconds);

    void setStatus(int status, boolean show);

    void clearFields();

    void onBackPressed();

    void start();

    void showStep(int position);

    void showHtml(String htmlResponse);
}
