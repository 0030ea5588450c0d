/*
 * View callbacks: dismiss a dialog, show accounts, show payment details.
 */
package app.ui;

public interface ActionView extends ResultCallback25<ProgressView> {
    void dismissDialog();
    
    void showList(AccountList accountList);
    
    void showPaymentDetails();
}
