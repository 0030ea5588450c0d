/*
 * View contract for a setup presenter: status text, warnings, retry, loading, navigation and
 * refresh, plus the inherited result callbacks for a Cancellable.
 */
package app.ui;

public interface SetupView extends ResultCallback25<Cancellable> {


    void showSubtitle(String accountState);

    void showWarning(String message);

    void showRetry();

    void hideKeyboard();

    void showLabel(String newAccounts);

    void clearFields();

    void showLoading();

    void goBack();

    void showInfo();

    void refresh();
}
