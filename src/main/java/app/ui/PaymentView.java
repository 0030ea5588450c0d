package app.ui;

import java.math.BigDecimal;
import java.util.List;

public interface PaymentView extends ResultCallback25<ViewContract8> {
    void setSecure(boolean paymentReferenceUpdated);

    void showStep(int transferStep);

    void showAmount(String currencySymbol, BigDecimal paymentAmount);

    void showLoading();

    void hideLoading();

    void setRefreshing(boolean b);

    void showBeneficiary(AccountDetail account);

    void showRecipient(AccountDetail account);

    void showReference(String targetAccountReferenceField);

    void setButtonEnabled(boolean paymentDetailsEnabled);

    void dismissDialog();

    void navigateBack();

    void showError(String toUpperCase, String capitalizeFirstLetter);

    void showMessage(String recipientSuccessfullyDeleted);

    void refreshList();

    void showAccount(AccountDetail selectedFundingAccount);

    void startScan();

    void resetFields();

    void clearError();

    void setProgress(int successPercentage);

    void hideKeyboard();

    void showRetry();

    void showWarning(String number);

    void clearForm();

    String getPhoneNumber();

    void showIdentity(String domesticCustomerName);

    void showSuccess();

    void goBack();

    void enableSubmit();

    void domesticError(String fillRequiredFields);

    void domesticSuccess();

    void showCompleted();

    void disableSubmit();

    void showSummary();

    void hideSummary();

    void hideDetails();

    void showConfirmation(String paymentConfirmationMessage, TransferInfo transferInfo,
                          AccountDetail selectedFundingAccount);

    void showPayee(AccountDetail targetAccount);

    void showDate();
    void showOfflineNotice();
    void showKeyboard();
    void showHelp();

    void showEmptyState();

    void showSelectedAccount(AccountDetail account);

    void showTransactions(ItemIndex dateList, List<FeedItem> itemList, String pausedDate, AccountDetail account);

    void showCompletedPay();

    void clearInput();

    void setCancelable(boolean b);

    void hideHelp();

    void showTransferDetails(AccountDetail providerAccount, String digital, String paymentReferenceField);
}
