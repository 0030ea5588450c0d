/*
 * Declares what a multi-step payment form offers its controller: step changes, progress, success,
 * summary and retry screens, input reading and validation, submission, and form and error resets.
 * It extends ResultCallback25 typed on ListControls.
 */
package app.ui;

public interface PaymentFormView extends ResultCallback25<ListControls> {
    void setCurrentStep(int i);

    void showSuccess();

    void showNext();

    void showSummary();

    void hideProgress();

    void showKeyboard();

    void setOptions(boolean z, boolean z2, boolean z3);

    void showProgress();

    void handlePendingFlag();

    void validate();

    void submit();

    void setAllowBack(boolean z);

    boolean isEnabled();

    String getInput();

    void setConfirmed(boolean z);

    void focusFirstField();

    void showConfirm();

    void resetState();

    boolean isValid();

    void finishFlow();

    void clearErrors();

    void showRetry();

    void clearForm();

    void refreshList();
}
