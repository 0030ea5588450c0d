/*
 * Declares what a presenter uses to drive an address-style entry screen. It reads and stores
 * current and pending LabeledInputLayout states, toggles dialogs, progress, retry, terms and empty
 * states, applies a bottom and mid offset pair, and closes the screen. State arrives through the
 * ViewState callback it extends.
 */
package app.ui;

// The sort code and account number screen as PinPresenter drives it.
public interface AddressView extends ResultCallback25<ViewState> {
    LabeledInputLayout getAddressState();
    void setEnabledState(boolean updateOnly);
    void setVisibleState(boolean hideDetails);
    void setOffsets(int bottomOffset, int midOffset);
    void setChecked(Boolean data);
    void finishView();
    void refreshView();
    void reloadView();
    void showDialog();
    void hideDialog();
    void clearFields();
    void setAddressState(LabeledInputLayout currentDetails);
    LabeledInputLayout getPendingState();
    void setPendingState(LabeledInputLayout state);
    void showTerms();
    void showLoadingIndicator();
    void setRefreshing(boolean refre);
    void hideProgress();
    void hideContent();
    void showRetry();
    void dismissView();
    void showEmptyState();
    void clearErrors();
    void hideKeyboard();
    void onBackPressed3();
}
