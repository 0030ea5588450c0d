/*
 * Declares the operations a screen must provide: state toggles for loading, busy, enabled, visible
 * and checked; ways to present a TransferRecord as an alert, info, error, warning, dialog or
 * toast; list and page rendering from an AccountList; and navigation calls such as openNext,
 * finishScreen and closeScreen. Implementers must also satisfy ResultCallback25 parameterised with
 * Player.
 */
package app.ui;

public interface ScreenView4 extends ResultCallback25<Player> {
    void clearError();

    void showLoader();

    void clearFields();

    void showAlert(TransferRecord statusMessage);

    void showBlank();

    void focusFirst();

    void finishScreen();

    void openDetails();

    void hideAll();

    void dismissDialog();

    void scrollTop();

    void showInfo(TransferRecord statusMessage);

    void enableSubmit();

    void setLoading(boolean value);

    void showRefresh();

    void setChecked(boolean value);

    void showError(TransferRecord statusMessage);

    void showRetry();

    void showWarning(TransferRecord statusMessage);

    void showOptions(ReportType report_type);

    void resetForm();

    void closeScreen();

    void setText2(String text, boolean value2);

    void showDialog(TransferRecord statusMessage);

    void hideList();

    void showTitle(String text);

    void showSuccess();

    /**
     * Takes the same argument types as showPage, but the item number comes after two flags here
     * and right after the list there. Check the order when calling either one.
     */
    void showItems(AccountList accountList, boolean value2, boolean value3, int item_number, boolean value4, boolean value5);

    void showToast(TransferRecord statusMessage);

    void setVisible(boolean value);

    void showCancel();

    void showPage(AccountList accountList, int item_number, boolean value2, boolean value3, boolean value4, boolean value5);

    void hideKeyboard();

    void setBusy(boolean value);

    void showNoNetwork();

    void showDone();

    void setHint(String text);

    void setEnabled(boolean value);

    void openNext();

    void showMessage(String text);

    void refreshList();

    void showProgress();

    void hideProgress();

    void showEmpty();
}
