package app.ui;

public interface PaymentScreen extends ResultCallback25<ScreenLifecycle> {

    void showAuthPrompt(AccountDetail profileData, boolean requireMessage);

    void showSummary(String handler, String accountNumber, String formattedAmount, String message, String normalizedAmount);

    @Override
    void onLoading();

    void clearForm();

    void showRetry();

    void showEmpty();

    void hideKeyboard();

    void showSuccess();

    void showMessage(String message);

    void setSubmitEnabled(boolean enabled);

    String formatLabel(int dialogType, String context);

    void resetFocus();

    void showDialog();

    void hideSpinner();

    void showWarning();

    void showTitle(String handler);

    void navigateBack();

    void scrollToTop();
}
