package app.ui;

// What the fingerprint setup screen reports to its presenter (DialogPresenterImpl).
public interface BackPressHandler {
    void onShow();

    void onResume();

    void onOkClicked();

    void onPasswordEntered(char[] password);

    void onDismiss();

    void onClosed();

    void onDetach();

    void onBackPressed();
}
