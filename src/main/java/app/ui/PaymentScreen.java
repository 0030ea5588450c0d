/*
 * Screen contract for a payment flow, through which a presenter shows the summary, edit and add
 * screens, errors, progress and manage options. It extends ResultCallback25 typed on
 * ScreenLifecycle.
 */
package app.ui;

public interface PaymentScreen extends ResultCallback25<ScreenLifecycle> {

    void openEditScreen(AccountDetail profileData, boolean requireMessage);

    void showSummary(String handler, String accountNumber, String formattedAmount, String message, String normalizedAmount);

    /**
     * Redeclared from ResultCallback25; because hideProgress forwards here, implementing onLoading
     * covers both calls.
     */
    @Override
    void onLoading();

    void reloadContent();

    void showConnectionError();

    void disableManageOptions();

    void hideKeyboard();

    void showManageOptions();

    void setStatusMessage(String message);

    void setTopUpActive(boolean enabled);

    String getFormattedString(int dialogType, String context);

    void showContent();

    void refresh();

    void showConsumerAddScreen();

    void showStatusMessage();

    void showErrorDialog(String handler);

    void showBusinessAddScreen();

    void showThresholdDetails();

    void showProgress();

    // Service answers close the progress dialog under this name.
    default void hideProgress() {
        onLoading();
    }
}
