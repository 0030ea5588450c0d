/*
 * Lists what a preview presenter can drive on its screen: payee and payment details, pay-button
 * state, loading, retry, error and cancel states, plus start and back handling.
 */
package app.ui;

public interface PreviewView {

    void showSuccess();

    void showPayeeName(String senderName, String phoneNumber);

    void setPayButtonEnabled(boolean value);

    void showPayeeInfo(String message, String visibility, String backgroundImage);

    void showPaymentDetails(RequestBuilder4 requestBuilder4);

    void showSummary(RequestBuilder4 requestBuilder4);

    void hideRetry();

    void showCancelled();

    void showRetry();

    void showError();

    void closeView();

    void showLoading();

    void hideLoading();

    void clearInput();

    void onBackPressed();

    void start();
}
