package app.ui;

// The PIN entry screen as PinEntryPresenter3 drives it.
public interface PinEntryScreen extends ResultCallback25<ActionListener4> {
    void announceRemainingDigits(int remaining);

    void clearPinText();

    LabeledInputLayout getPinField();

    void goBack();

    void initViews();

    void onPinProgress(int margin, int containerHeight);

    void openHomeScreen();

    void openNextStep();

    void openWelcomeScreen();

    void resetNextButton();

    void restartApp();

    void setBusy(boolean busy);

    void setNextEnabled(boolean enabled);

    void setPinError(LabeledInputLayout field, boolean error);

    void submitPin();
}
