/*
 * View contract for screens driven by a ViewCallbacks5 presenter. setPresenter defaults to
 * attachPresenter, so implementers supply only attachPresenter. Most members are abstract display,
 * input and query hooks. The default methods map other names onto them: bindCallback and
 * bindStatus both go to showPayee, clearItems and notifyEntriesChanged both go to showEmpty, and
 * showContent goes to resetForm. lookupContactName uses a ContactLoader only when the implementer
 * is a BaseActivity and otherwise returns the number unchanged.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface ViewContract3 extends ResultCallback25<ViewCallbacks5> {

    @Override
    void attachPresenter(ViewCallbacks5 presenter);

    @Override
    default void setPresenter(ViewCallbacks5 presenter) {
        attachPresenter(presenter);
    }
    void refreshList();

    void hideKeyboard();

    void openUrl(String url, boolean useCache, boolean trustAllCerts);

    void showError(String message);

    void showMessage(String message);

    void showUrl(String url);

    void openSettings();

    void resetForm();

    void finishScreen();

    RecordStore getLoader();

    ListRowItem createPayee(TransferInfo transferInfo, String accountType);

    void updateAccounts(ArrayList accounts, FeedItem selectedAccount);

    void showAccounts(List<ListRowItem> accountList);

    void sendPayment(AppConfig session, String accountType, String accountValue, String amount, boolean confirmRequired);

    void sendTransfer(AppConfig session, String address, String accountNumber, String accountType, boolean isTransfer);

    void setUsername(String username);

    void showWarning(Ticket ticket);

    void showLoading();

    void showSplash();

    String getStringResource(int messageResource);

    ListRowItem getAccountRow(FeedItem account);

    void scrollToPosition(int position, int icon);

    void setLogo(Drawable logo, String description);

    void cancelRequest();

    String formatDate(int date, long dateString);

    void showTitle(String title);

    String formatAmount(String amount);

    void showDialog(Ticket ticket);

    void hideLoading();

    void setEnabled(boolean enabled);

    void setBackground(Drawable drawable);

    void enableButtons();

    void disableButtons();

    void showToast(String message);

    void showTitleText(String title);

    void clearInputs();

    void hideDialog(Ticket ticket);

    File getCacheFile();

    void showDate(String formattedDate, String value);

    void showAmount(String value);

    void showPin(String value);

    void showAddress(String value);

    void showRecipient(String hostname, String value);

    void showReference(String value);

    void showPassword(String value);

    void showCredentials(String value, String s, boolean b);

    void showSubtitle(String value);

    ListRowItem getAccount(String s, String number);

    void showProgress(Ticket ticket, boolean progress);

    void showPair(String accountName, String accountNumber);

    void setTabIndex(int value);

    void showPayee(TransferInfo transferInfo);

    void showConfirmation();

    void selectAccount(FeedItem account);

    void startRefresh();

    void showHint(String value);

    void showBanner(BookRecord banner);

    void showNotification(String message, int type);

    void showConfirm(String message, String confirmMessage);

    void showCapture();

    String getSessionToken();

    void hideCapture();

    String getClientId();

    boolean isLoggedIn();

    void goBack();

    void showContacts(ArrayList selectedContacts);

    void showEmpty();

    void showEmptyState();

    void hideSoftKeys();

    void showSignIn();

    void showHelp();

    void closeScreen();

    void setProgressValue(int progress);

    String getFormattedString(int messageResource, String value);

    boolean isNetworkAvailable();

    void hideProgress();

    void dismissProgress();

    // The screen has left the foreground since the call started.
    boolean isStale();

    // A receipt download is already under way.
    boolean isRefreshing();

    /**
     * Matches Context.getString(int), so an activity implementing this contract already satisfies
     * it with the inherited method.
     */
    String getString(int resId);

    // The answers of the group and settle requests reach the view under these names.
    default String resolveString(int resId) {
        // Goes through getStringResource rather than getString, so the implementer's
        // getStringResource decides the text.
        return getStringResource(resId);
    }

    default void bindCallback(TransferInfo transferInfo) {
        // bindCallback and bindStatus both show the payee, so the two results look the same on
        // screen.
        showPayee(transferInfo);
    }

    default void bindStatus(TransferInfo transferInfo) {
        showPayee(transferInfo);
    }

    default void showMembers(ArrayList members) {
        showContacts(members);
    }

    default void clearItems() {
        // Both clearItems and notifyEntriesChanged call showEmpty, not showEmptyState.
        showEmpty();
    }

    default void notifyEntriesChanged() {
        showEmpty();
    }

    default void setAmountText(String amount) {
        // The amount is shown through showReference, so it appears wherever the implementer puts
        // the reference.
        showReference(amount);
    }

    // The closed group's member list comes into view.
    default void showContent() {
        resetForm();
    }

    default void showSettledState() {
        // The settled state reuses the general confirmation display.
        showConfirmation();
    }

    // The screens of this contract are activities; they look the number up in the phone's contacts.
    default String lookupContactName(String number) {
        // The type check comes before the cast, so an implementer that is not a BaseActivity gets
        // its input back. For example, "123" returns "123".
        if (this instanceof BaseActivity) {
            return new ContactLoader((BaseActivity) this).lookupContactName(number);
        }
        return number;
    }
}
