/*
 * Request-handle callback that can also open an account list's detail and show a wait dialog.
 */
package app.ui;

public interface SessionListener8 extends ResultCallback25<RequestHandle> {
    void openDetail(AccountList accountList);

    void showWaitDialog();
}
