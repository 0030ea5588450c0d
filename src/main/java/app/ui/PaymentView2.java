/*
 * Lists the operations a payment screen offers to whatever drives it, extending ResultCallback25
 * with StateListener as its type argument. Almost every member pushes state into the screen, such
 * as titles, amounts, messages, progress, enabled flags and a summary. getAccountNumber and
 * isValid are the only members that read a value back.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface PaymentView2 extends ResultCallback25<StateListener> {

    void showTitle(String txt);

    void showAmounts(BigDecimal amount, BigDecimal balance);

    void showWarning(String information);

    void setButtonVisible(boolean visible);

    /**
     * Takes the message together with an integer type that the implementing screen interprets.
     */
    void showErrorMessage(int type, String message);

    void hideKeyboard();

    void showConfirmation(String transactionTypeID, String amount);

    void openSettings();

    void showInvalidResult();

    void showHint(String rootError);

    void setStep(int res);

    void setSelection(int start, int end);

    void showMessage(int transactionTypeID, String message);

    void hideLoader();

    void dismissLoading();

    void setSubmitEnabled(boolean enabled);

    void showProgress();

    void navigateBack();

    void setLabel(int labelId, String amount);

    void finishScreen();

    void clearFields();

    void setSubtitle(String txt);

    void showIcon(int resourceId);

    void showSummary(PromotionData promotion, ArrayList<Beneficiary> beneficiaries, String amountId, String time,
                             String descriptionId, String date, boolean signed);

    void setSubmitting(boolean submitting);

    void setBalance(BigDecimal walletBalance);

    String getAccountNumber();

    boolean isValid();

    void dismissDialog();
}
