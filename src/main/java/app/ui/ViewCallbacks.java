package app.ui;

public interface ViewCallbacks extends ResultCallback25<PresenterView7> {
    void showLoading();

    void hideLoading();

    void setMaxRecipients(int maxRecipients);

    void showKeyboard();

    void hideKeyboard();

    void setPasscode(char[] passcode);

    void clearAmount();

    void clearMessage();

    void showConfirm();

    void hideConfirm();

    void showCards();

    void setAmountText(String text);

    void setSelectedIndex(int index);

    void hideCards();

    void showContactPicker();

    void showResult(ResultWrapper result);

    void hideContactPicker();

    void showEmptyState();

    void hideEmptyState();

    void showSplitBill();

    void hideSplitBill();

    void showSummary();

    boolean isAmountValid();

    void hideSummary();

    void showRetry();

    void openScreen(Class cls);

    void hideRetry();

    void showLinkCard();

    void hideLinkCard();

    void showAddRecipient();

    void hideAddRecipient();

    void setRecipientCount(int count);

    void showScanButton();

    void hideScanButton();

    void showToolbar();

    void hideToolbar();

    void showBottomBar();

    void hideBottomBar();

    boolean isEditing();

    void setName(String name);

    void showName();

    void hideName();

    void showCancelled();

    void showCaptured();

    void showNoContacts();

    void hideNoContacts();

    boolean hasContacts();

    void setSubmitEnabled(boolean enabled);

    void enableInputs();

    void disableInputs();

    void enableButton();

    void disableButton();

    void setAmountVisible(boolean visible);

    void resetFields();

    void resetView();

    void setProgress(int progress);

    boolean isKeyboardVisible();

    boolean isLoading();

    void clearSelection();

    void clearAll();

    void setMessage(String message);

    void showAmountError();

    void showDetails(String first, String second, String third);

    void setReference(String reference);

    void updateState(boolean first, String text, boolean second);

    void hideAmountError();

    void showMessageField();

    void setOptionsVisible(boolean first, boolean second, boolean third);

    void hideMessageField();

    void showAmount();

    void hideAmount();

    boolean hasSelection();

    void bindModel(DisplayModel model);

    void showEditing();

    void setEditing(boolean editing);

    void hideEditing();

    void showHint();

    void hideHint();

    void showSuccess();

    void setPhoneNumber(String phoneNumber);

    void showError();

    void showErrorMessage(String message);

    void setLoading(boolean loading);

    void refresh();

    boolean isAmountEntered();

    void setContactsEnabled(boolean enabled);

    void setScanEnabled(boolean enabled);

    boolean isSplitBill();

    void showLimit();

    void hideLimit();

    void setLimitText(String text);

    void setSelectedContact(int index);

    void showTopToolbar();

    void setTitle(String title);

    void showRecipientBottomBar();

    void hideRecipientBottomBar();

    void showInfo();

    void hideInfo();

    void showDialog();

    void setSubtitle(String subtitle);

    void dismissDialog();

    void updateCount();

    void setStatus(String status, boolean highlighted);

    boolean isConfirmed();

    void showContacts();

    void setDescription(String description);

    void hideContacts();

    StringBuffer getAmountBuffer();

    boolean canSubmit();

    void enableSubmit();

    void disableSubmit();

    void showToast();
}
