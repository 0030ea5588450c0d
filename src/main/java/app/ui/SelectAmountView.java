package app.ui;

/** The personal request link screen as its presenter drives it. */
public interface SelectAmountView extends ResultCallback25<EditorView> {
    void showRetryDialog();

    void hideLoading();

    String getStringForCode(int stringId);

    void showEmptyState();

    void showSuccess();

    void showTitleText(String text);

    void showNote(String link);

    void showSubtitle(String suggestion);

    void setTitleRes(int colorRes);

    // Callers name the underline colour both ways.
    default void setTextColorRes(int colorRes) {
        setTitleRes(colorRes);
    }

    void showStatusText(int drawableRes);

    void showRecipientName(String label);

    void showIcon(int stringId);

    void showCount(int stringId);

    void showTextRes(int selection);

    void hideProgress();

    void showInvalidAmount();

    void setLoadingVisible(boolean visible);

    void setProgressVisible(boolean visible);

    void setSubmitEnabled(boolean enabled);

    void setHeaderVisible(boolean hideKeyboard);

    void showContactPicker();

    void showJarSelection();

    void showAccountSetup();

    void showNotEnoughFunds();

    void setIconRes(int avatarIndex);

    void updateReviewButtonState();

    void showAmountDetails(int avatarIndex, int requestCode, String userName);

    void navigate(AccountDetail details, boolean jarContainerVisible);
}
