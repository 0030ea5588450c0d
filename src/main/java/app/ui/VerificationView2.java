/*
 * Declares the verification screen's view operations; setListener by default calls setPresenter,
 * which this interface inherits, so implementers need not override it.
 */
package app.ui;

public interface VerificationView2 extends ResultCallback25<ScreenContract2> {

    void showErrorCode(int errorCode);

    void showLoading();

    void hideLoading();

    void showResendButton();

    void clearInput();

    void showKeyboard();

    void hideKeyboard();

    void enableInput();

    void showMessage(String message);

    // The policy presenter hands itself over under this name.
    default void setListener(ScreenContract2 listener) {
        setPresenter(listener);
    }
}
