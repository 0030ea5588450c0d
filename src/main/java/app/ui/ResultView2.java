/*
 * Declares view callbacks for an account list result, a titled message and a bare error, extending
 * ResultCallback25 over Startable16.
 */
package app.ui;

public interface ResultView2 extends ResultCallback25<Startable16> {
    void showResult(AccountList result);

    void showMessage(String title, String message);

    void showError();
}
