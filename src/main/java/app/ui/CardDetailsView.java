/*
 * Lists the calls a presenter can make on the card details screen: showing messages and dialogs,
 * toggling loading, enabled and visible states, navigating, and binding AccountList sections. It
 * extends ResultCallback25 typed on MediaPlayerControls, so implementers also take on that
 * inherited contract.
 */
package app.ui;

public interface CardDetailsView extends ResultCallback25<MediaPlayerControls> {
    void showNotice(String str);

    void showPrompt(String str, String str2);

    void setSubmitEnabled(boolean z);

    void showWarning(String str, String str2);

    void hideProgress();

    void showConfirm(String str, String str2);

    void resetForm();

    void setVisibleState(boolean z);

    void showKeyboard();

    void clearErrors();

    void openSettings();

    void showLoader();

    void closeDialog();

    void setHeader(String str);

    void navigateBack();

    void showSummary(String str, String str2, String str3);

    void dismissAlert();

    void refreshData();

    void finishActivity();

    void scrollToTop();

    void showItem(ReportType visibilityStatus);

    void enableButtons();

    void setLoadingState(boolean z);

    void showEmptyList();

    /**
     * configureView, bindSection and showItems all take an AccountList, an index and several
     * boolean flags, but in a different order each time; here the index comes after two flags.
     */
    void configureView(AccountList accountList,
                    boolean showHeader, boolean showFooter, int index, boolean highlight, boolean isSelected);

    void hideEmpty();

    void showFailure(String str, String str2, String str3);

    void setChecked(boolean z);

    void setMessage(String str);

    void showToast(String str);

    void setLabels(String str, String str2);

    void clearFields();

    void setTitle(String str);

    void resume();

    void setVisibilityFlag(boolean z);

    void showRetry();

    void loadNext();

    void submitForm();

    void showBanner(String str);

    void showDetails(String str, String str2, String str3);

    /**
     * Here the index comes straight after the AccountList, before the flags, unlike configureView.
     */
    void bindSection(AccountList accountList,
                     int index, boolean showHeader, boolean showFooter, boolean highlight, boolean isSelected);

    void showSuccess();

    void showLoading();

    void loadPrevious();

    void cancelRequest();

    void showMenu();

    void validateInput();

    void showInfo(String str, String str2, String str3);

    void clearFocus();

    void restoreInput();

    void showContent();

    /**
     * showItems adds a label String after the index and takes only three flags.
     */
    void showItems(AccountList accountList, int index, String label, boolean showHeader, boolean showFooter, boolean highlight);

    void showResult(String str);

    void showRequest(String requestId);
}
