package app.ui;

public interface SettingsView2 extends ResultCallback25<ReceiptView> {
    void setEnabledState(boolean enabled);
    void setFlagVisible(boolean visible);
    void onRetryClicked();
    void refresh();
    void showNoNetwork();
    void initViews();
    void showProgressDialog();
    void hideProgressDialog();

}
