/*
 * View contract for a payment detail screen. A presenter calls it to switch loading, progress and
 * refreshing states, render account, beneficiary, recipient and transfer details, enable or
 * disable submission, show errors, toasts and confirmations, and navigate away. getPhoneNumber is
 * the only method that reads a value back from the view. Because it extends ResultCallback25 with
 * ViewContract8, implementers also receive that callback's signals.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.List;

// The pocket detail screen as its presenter (PaymentPresenter) drives it.
public interface PaymentView extends ResultCallback25<ViewContract8> {

    void showStep(int dimenRes);

    /**
     * The same amount arrives both as display text and as a BigDecimal for exact arithmetic.
     */
    void updateCategoryAmount(String amount, BigDecimal accountAmount);

    void showLoading();

    void hideLoading();

    void hideProgress();

    void setRefreshing(boolean refreshing);

    void showBeneficiary(AccountDetail account);

    void showAccountOptions(AccountDetail account);

    void showRecipient(AccountDetail account);

    void showReference(String message);

    void setButtonEnabled(boolean enabled);

    void dismissDialog();

    void navigateBack();

    void goBack();

    void showError(String accountName, String buttonText);

    void showMessage(String colorKey);

    void showTitle(String balance);

    void showSubtitle(String amount);

    void showHint(String title);

    void showToast(int messageRes);

    void refreshList();

    void showAccount(AccountDetail account);

    void startScan();

    void resetFields();

    void clearError();

    void showRetry();

    void showKeyboard();

    String getPhoneNumber();

    void showSuccess();

    void enableSubmit();

    void disableSubmit();

    void showCompleted();

    void showEmptyState();

    void showBadge();

    void hideBadge();

    void showItemDetails(boolean secure);

    void onDetailsStored();

    void showSummary();

    void hideDetails();

    void showConfirmation(String reference, TransferInfo transferInfo, AccountDetail account);

    void showPayee(AccountDetail targetAccount);

    void showDate();

    void showOfflineNotice();

    void showHelp();

    void hideHelp();

    /**
     * Takes a date index next to the feed items, plus the account they belong to.
     */
    void showTransactions(ItemIndex dateList, List<FeedItem> itemList, String pausedDate, AccountDetail account);

    void clearInput();

    void setCancelable(boolean checked);

    void showTransferDetails(AccountDetail providerAccount, String digital, String paymentReferenceField);
}
