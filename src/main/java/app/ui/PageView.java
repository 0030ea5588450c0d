package app.ui;

/** The verify-account presenter (PaymentPage) as its screen, VerifyAccountActivity, drives it. */
public interface PageView {
    void start();

    void onEditorAction(int action);

    void onFocusChanged(int id, boolean hasFocus);

    void onVisibilityChanged(boolean isVisible);

    void onToggle(Boolean loading);

    void onClick(int id);

    void validateInput();
}
