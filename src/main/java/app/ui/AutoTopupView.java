package app.ui;

/**
 * The edit-email screen as its presenter (InputValidationPresenter) drives it: two email fields,
 * their status icons and errors, and the save button.
 */
public interface AutoTopupView extends ResultCallback25<TaskCallback> {
    void initViews();
    void bindListeners();
    void prefillEmail(String currentEmailAddress);
    void showProgress();
    void toggleSaveProgress(String message);
    void finishWithEmail();
    LabeledInputLayout getEmailField();
    LabeledInputLayout getConfirmField();
    void showInvalidEmailError(boolean flag, LabeledInputLayout field);
    void showEmptyEmailError(LabeledInputLayout field);
    void showValidIcon(LabeledInputLayout field);
    void showErrorIcon(LabeledInputLayout field);
    void clearStatusIcon(LabeledInputLayout field);
    void showMismatchError();
    void setSaveEnabled(boolean flag);
}
