package app.ui;

public interface AddressView extends MvpView<ViewState> {
    AuthenticationListener getAddressState();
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
    void setAddressState(AuthenticationListener currentDetails);
    AuthenticationListener getPendingState();
    void setPendingState(AuthenticationListener state);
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
