/*
 * Declares the callbacks a presenter uses to drive a screen: progress and spinners, input
 * enabling, lists of transfers and requests, account details, dialogs, navigation and flow
 * control. It extends ResultCallback25 typed on PlaybackControls2. It adds one default method,
 * showResult, which forwards to openAccount; every other method must be implemented by the screen.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public interface ScreenView14 extends ResultCallback25<PlaybackControls2> {
    void showProgress();

    String formatText(String line);

    void hideProgress();

    void clearInput();

    void showRetry();

    void showEmptyState();

    void setEnabledState(boolean a);

    void setSubmitEnabled(boolean z);

    void showItems(ArrayList<TransferRecord> records);

    void showEntries(ArrayList<ProgressItem> items);

    void setVisibleFlag(boolean visibleFlag);

    void showMessage(String str);

    boolean isReady();

    void showList(List<RequestBuilder4> filteredList);

    void onRefresh();

    /**
     * The four booleans after the account are plain positional flags, so callers must keep the
     * declared order: joint error handled, credit card error handled, modification flow, default
     * account.
     */
    void showScreen(AccountList accountList, boolean isJointErrorHandled, boolean isCreditCardErrorHandled, boolean isModificationFlow, boolean isDefaultAccount);

    /**
     * addItem, removeItem, updateItem and deleteItem each take a single RequestBuilder4, while
     * showList receives a whole filtered list.
     */
    void addItem(RequestBuilder4 transaction);

    void showSpinner();

    boolean confirmAction(boolean navigateBack);

    void dismissDialog();

    void resetView();

    void showDetail(ConfigSource request);

    void removeItem(RequestBuilder4 transaction);

    void showNetworkError();

    void closeScreen();

    void showOption(Ticket selectedOption);

    void hideKeyboard();

    void showToolbar();

    void lockScreen();

    void showHint(String str);

    void hideSpinner();

    void enableInput();

    void showTitle(String str);

    void disableInput();

    boolean hasConnection();

    void finishFlow();

    void navigateTo(String url);

    void showContent();

    void resumeFlow();

    void showHelp();

    void saveState();

    void pauseFlow();

    void showHeader();

    void showFooter();

    void showNotice(String str);

    void clearErrors();

    void showRetryPrompt();

    void setChecked(boolean checked);

    void setLoading(boolean z);

    void scrollToTop();

    void refreshData();

    void showCount(int count);

    void showSummary(SessionConfig2 summary);

    void showDetailFor(AccountDetail detail, String reference);

    void hideDialog();

    void selectFirst();

    void showToast(String str);

    /**
     * Like showScreen it takes an account and four positional booleans, but in its own order:
     * joint info, non-zero or stopped, modifications, from manage accounts.
     */
    void openDetail(AccountList accountInfo, boolean isJointInfo, boolean isNonZeroOrStopped, boolean isModifications, boolean isFromManageAccounts);

    void selectOption(Ticket selectedItem);

    void showPair(String key, String value);

    void cancelFlow();

    void showWarning();

    void hideWarning();

    String translate(String key);

    void requestFocus();

    void showSuccess();

    void retryLoad();

    void hideSuccess();

    void updateItem(RequestBuilder4 transaction);

    void showCheck();

    String labelFor(int index);

    void clearSelection();

    void showDone();

    void setFlag(boolean z);

    void openAccount(AccountList accountList);

    // The verification presenter hands the fetched accounts on under this name.
    default void showResult(AccountList accountList) {
        // It only forwards, so an implementation that overrides openAccount also changes
        // showResult, unless it overrides showResult as well.
        openAccount(accountList);
    }

    void dismissKeyboard();

    void showEmpty();

    void deleteItem(RequestBuilder4 transaction);
}
