/*
 * Callback with a cancel signal and a result carrying AccountDetails8.
 */
package app.ui;

public interface ResultListener15 {
    void onCancel();
    void onResult(AccountDetails8 accountDetails8);
}
