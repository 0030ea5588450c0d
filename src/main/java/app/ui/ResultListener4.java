package app.ui;

/**
 * What the account confirmation presenter (TermsPresenter) is told about the user's profile through
 * ProfileManager: fetchProfile answers with hideMessage() (the profile is in, show it) or
 * onPaymentFailure(); the other calls come from the presenter's own flow.
 */
public interface ResultListener4 {
    void setBusy(boolean busy);

    void setEnabled(boolean enabled);

    void hideMessage();

    void onPaymentFailure(String message, ResultWrapper result);

    void dismiss();

    void clearText();

    void focusInput();

    void hideSpinner();

    void showKeyboard();
}
