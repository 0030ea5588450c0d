package app.ui;

// The rename-pocket screen as its presenter (InputValidationPresenter2) drives it.
public interface DigitalUnlockView extends ResultCallback25<SessionCallbacks> {

    void showError(String message);

    void showProgress();

    void showSuccess();

    void showConfirmation();

    void showRetry();

    void setUnlockEnabled(boolean enabled);

    void updateUnlockButton();
}
