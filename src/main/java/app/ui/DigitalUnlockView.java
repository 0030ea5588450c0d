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

    // The rename was saved: the screen hands the new name back to the pockets list.
    void onConfirmed(String name);

    // The answer came: the confirm button leaves its loading state (updateUnlockButton toggles it).
    default void hideProgress() {
        updateUnlockButton();
    }
}
