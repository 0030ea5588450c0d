package app.ui;

// What the passcode check screen (and its hide animation) asks of its presenter.
public interface PasscodePresenter {
    void start();

    boolean isReady();

    boolean hasContent();

    void onStop();

    void setActive(boolean active);

    void setBusy(boolean busy);

    void setBuffer(StringBuffer buffer);

    void appendBuffer(StringBuffer buffer);

    void verifyPasscode(StringBuffer passcode);

    void clearPasscode();

    void onPasscodeHidden();

    void clearInput();

    void addItem(ResultWrapper event);

    void submit(ProfileSettings profileSettings);

    void showDetails(int requestCode, int resultCode, int first, int second, String greeting, String value, boolean flag);

    void showProgress();

    void showError();

    void notifyChanged();

    void refreshView();

    void resetState();

    void resetView();

    void hideRetry();

    void hideEmpty();

    void onUpgradeAccepted(boolean passcodeEnabled);

    void onMenuItemSelected(String title, int itemId, int helpItemId);

    void onDialogPositive();

    void onDialogNegative();
}
