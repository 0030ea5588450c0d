package app.ui;

/**
 * Auto top up interface used by presenter
 */
public interface AutoTopupView extends ResultCallback25<TaskCallback> {
    void attachAmountInput(LabeledInputLayout scheduleSetupFragment);
    void setHint(String text);
    void setInputEnabled(boolean val, LabeledInputLayout amountLayoutView);
    void setButtonEnabled(boolean val);
    void clearInput();
    void clearError();
    void attachThresholdInput(LabeledInputLayout thresholdFragment);
    void attachScheduleInput(LabeledInputLayout scheduleSetupFragment);
    void resetState();
    void detachInput(LabeledInputLayout frag);
    LabeledInputLayout getAmountInput();
    void showInputError(String errorMessage);
    void hideProgress();
    void showProgress();
    LabeledInputLayout getThresholdInput();
}
