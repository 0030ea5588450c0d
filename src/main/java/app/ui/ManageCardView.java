package app.ui;

import java.util.ArrayList;

/** The card management screen as ManageCardPresenterImpl and its callbacks see it. */
public interface ManageCardView extends ResultCallback25<Player> {

    void showOptions(ReportType category);

    void showCategory(ReportType category);

    void showRequest(TransferRecord card);

    void showInfo(TransferRecord card);

    void showToast(TransferRecord card);

    void showWarning(TransferRecord card);

    void showDialog(TransferRecord card);

    void showError(TransferRecord card);

    void showError();

    void showMessage(String message);

    void showTitle(String title);

    void showLink(String link);

    void showContent(String content, boolean visible);

    void bindSection(AccountList accounts, int selected, boolean betaUser, boolean declared, boolean updating, boolean editable);

    void showItems(AccountList accounts, boolean keepAll, boolean keepLast, int selected, boolean updating, boolean editable);

    void showAccounts(AccountList accounts, ArrayList<AccountDetail> cards, boolean declared, int selected, boolean updating, boolean editable);

    void showProgress();

    void showProgress(boolean visible);

    void hideProgress();

    void hideLoading();

    void showLoader();

    void openNext();

    void setBusy(boolean busy);

    void setChecked(boolean checked);

    void setEditing(boolean editing);

    void setEnabled(boolean enabled);

    void setLoading(boolean loading);

    void setVisible(boolean visible);

    void clearError();

    void clearFields();

    void closeScreen();

    void dismissDialog();

    void enableSubmit();

    void finishScreen();

    void focusFirst();

    void hideAll();

    void hideKeyboard();

    void hideList();

    void refreshList();

    void refreshView();

    void showActions();

    void showConfirmation();

    void showDone();

    void showEmpty();

    void showNoNetwork();

    void showRefresh();

    void showRetry();

    void showSuccess();
}
