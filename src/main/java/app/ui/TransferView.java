/*
 * View contract for a funds-transfer screen driven by a presenter. It shows payee, account,
 * balance, step and summary data, and reports outcomes through success, retry, code messages and
 * dialogs. It returns input through getAmountText and isValid, and receives SessionControls
 * results through the ResultCallback25 it extends.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public interface TransferView extends ResultCallback25<SessionControls> {
    void showIcon(int resId);
    void showMessage(String message);
    void showEmpty();
    void showTitle(String title);
    /**
     * The payee is passed as an id, a type code and a name rather than as a Beneficiary object.
     */
    void showPayee(Long beneficiaryId, int beneficiaryType, String beneficiaryName);
    void showDialog(String title, String text);
    void showAccount(Long accountId);
    void clearAmount();
    void showBalance(Long accountId, BigDecimal availableAmount);
    void showSubtitle(String title);
    void showHint(String hint);
    String getAmountText();
    void setButtonEnabled(boolean enabled);
    void showSuccess();
    void showCodeMessage(int responseCode, String reason);
    void showRetry();
    void showStep(int fundDetailStep);
    void setLoading(boolean loading);
    void showSummary(List<Beneficiary> transferFrom, BigDecimal availableAmount, BigDecimal note, int successCount, int count, BigDecimal totalAmount);
    void showTransferDetails(PromotionData transferDetails, ArrayList<Beneficiary> favoritesList, String payeeName, String amountText, String amount, String beneficiaryName, boolean saveDestination);
    boolean isValid();
    void dismissProgress();
    void hideKeyboard();
    void showConfirm();
}
