/*
 * Declares the calls the presenter makes to set up the amount and reason form, mark and clear
 * field errors, toggle busy and submit states, and move on to confirmation or close.
 */
package app.ui;

import java.math.BigDecimal;

/** The request-money screen as its presenter and the answer to making the request drive it. */
public interface PaymentView11 extends ResultCallback25<MessageView2> {
    void setRecipient(String name, String accountNumber);

    void showDetails();

    void setDigitLimits(int integerDigits, int decimalPlaces);

    void setAmountRange(BigDecimal minAmount, BigDecimal maxAmount);

    void setAmount(BigDecimal amount);

    void setHelperText(String maxLength);

    void setSubmitEnabled(boolean enabled);

    void showForm();

    void setCharCount(int count);

    void clearReasonError();

    void showReasonError(int messageId);

    void showAmountError(int messageId, String limit);

    void clearAmountError();

    void closeView();

    void showLoading();

    /**
     * The only method that returns a value, so the presenter depends on the view to produce this
     * String from the four inputs.
     */
    String buildRequest(String amount, String link, String description, String fullLink);

    void confirmTransfer(String title, String link);

    void dismissNavigation();

    void resetIdle();

    void setBusy(boolean busy);

    void openConfirmation(String amount, String link, String description, String linkTitle, boolean confirmed);

    void showGenericError();

    void showInfo(int messageId, String value);
}
