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

    // The step the server names picks one of the screen's four routes (order assumed: login,
    // sort code and account, security image, next step).
    default void showFirstOption() {
        showProgressDialog();
    }

    default void showSecondOption() {
        hideProgressDialog();
    }

    default void showThirdOption() {
        showNoNetwork();
    }

    default void showFourthOption() {
        onRetryClicked();
    }
}
