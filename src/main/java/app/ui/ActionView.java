package app.ui;

public interface ActionView extends ResultCallback25<ProgressView> {
    void dismissDialog();
    
    void showFailure(AccountList accountList);
    
    void showPaymentDetails();
}
