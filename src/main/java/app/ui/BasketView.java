/*
 * View contract for a basket screen: loading, empty, error and success states, item dialogs and
 * messages, titles, refreshing, enabling and opening the scanner.
 */
package app.ui;

public interface BasketView extends ResultCallback25<PresenterView2> {
    /**
     * Each item call passes the item, a modifiable flag and two strings, which also go to
     * showAlert and showTitle.
     */
    void showItemDialog(AccountDetail item, boolean itemModifiable, String numberTypeEncrypted, String amountEncrypted);
    void hideLoading();
    void showItemMessage(AccountDetail item, boolean itemModifiable, String numberTypeEncrypted, String amountEncrypted);
    void showEmptyState();
    void onNoFundedAccount();
    void initViews();
    void showError();
    void clearItems();
    void showAlert(boolean itemModifiable, String numberTypeEncrypted, String amountEncrypted);
    void dismissDialog();
    void refreshList();
    void showTitle(String numberTypeEncrypted);
    void goBack();
    void openScanner();
    void setRefreshing(boolean itemModifiable);
    void showProgress();
    void setEnabledState(boolean itemModifiable);
    void bindViews();
    void showSuccess();
}
