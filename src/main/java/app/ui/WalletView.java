/*
 * Declares the screen operations that a ResultCallback25 of ActivityView must also provide:
 * loading, empty and error states, list refresh, clear and scroll, keyboard, dialog and dismissal.
 */
package app.ui;

public interface WalletView extends ResultCallback25<ActivityView> {

    void showLoading();

    void setEnabled(boolean isEnabled);

    void showEmpty();

    void hideKeyboard();

    void showError();

    void refreshList();

    void showDialog();

    void scrollTo(int prmSelectedTab, int prmDestinationTab);

    void clearList();

    void dismiss();
}
