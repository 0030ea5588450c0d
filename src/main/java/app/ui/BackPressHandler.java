package app.ui;

public interface BackPressHandler {
    void onShow();

    void onHide();

    void onFocusChanged();

    void onBackPressed();

    void onInput(char[] input);

    void onReset();

    void onCancel();

    void onConfirm();
}
