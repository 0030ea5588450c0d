package app.ui;

import java.util.ArrayList;

/**
 * The request and payment detail screen as its presenter drives it: the request detail contract plus
 * the sharing, reminder, tip and message calls of the detail actions.
 */
public interface RequestDetailView extends ViewContract3 {

    String getString(int resId);

    void showOfflineMessage();

    void showRequestCompleted();

    void showRequestLocked();

    void showDetails(FeedItem request);

    void showContactList();

    void sendReminderSms(String number, String message);

    void openBrowser(String url, String title);

    void showErrorRes(int messageRes);

    void showErrorMessage(String message);

    void showInfoMessage(String message);

    void displayNotice(String message);

    void displayWarning(String message);

    void setTextDescription(int messageRes);

    ShareMessage buildShareMessage(FeedItem request);

    ShareMessage buildTransactionMessage(Transaction transaction, String name);

    void openShare(ShareRequest request, boolean fromDetails);

    void share(ShareRequest request);

    void shareDirect(ShareRequest request);

    void shareReceipt(ShareRequest request);

    void pickRecipientFromCommon(String name);

    void showTransactionParties(Transaction.Party sender, Transaction.Party receiver);

    void showSplitOptions(String groupId, String name);

    void showNotes(String notes);

    void showAccountInfo(String displayName, ArrayList<Transaction> history, boolean foreignCurrency);

    boolean isFirstTipShown();

    void showFirstTip();

    boolean isSecondTipShown();

    void showSecondTip();
}
