package app.ui;

import java.util.ArrayList;

public interface ContractView extends ResultCallback25<ProgressCallbacks2> {
    void clearInput();

    void clearList();

    void dismiss();

    void disableButtons();

    void enableButtons();

    void finishScreen();

    String getMessage();

    void goBack();

    void hideContent();

    void hideError();

    void hideHeader();

    void hideInfo();

    void hideKeyboard();

    void hideLoading();

    void hideSpinner();

    void refresh();

    void scrollToTop();

    void setAccounts(ArrayList<PayeeInfo> accounts);

    void setLoading(boolean loading);

    void setProgress(int current, int total);

    void setRefreshing(boolean refreshing);

    void setTitle(String title);

    void setVisible(boolean visible);

    void showAlert(String message);

    void showContent();

    void showEmpty();

    void showEmptyState();

    void showErrorState();

    void showHeader();

    void showInfo(String info);

    void showItems(ArrayList<PayeeInfo> items);

    void showList(ArrayList<PayeeInfo> payees);

    void showMessage(String message);

    void showProgress();

    void showRetry();

    void showSpinner();

    void showSuccess();

    void hideProgress();

    // The presenter names the card holder, and the address loader the delivery address, this way.
    default void showAccountName(String name) {
        showAlert(name);
    }

    default void showAddress(String address) {
        showMessage(address);
    }

    // The report's answer: the replacement toggle is set back to what was sent, then the screen
    // shows the ordered card (replacement), closes (block only) or lets the user try again.
    default void setToggleChecked(boolean checked) {
        setLoading(checked);
    }

    default void onToggleEnabled() {
        showEmpty();
    }

    default void onToggleDisabled() {
        finishScreen();
    }

    default void onToggleError() {
        scrollToTop();
    }
}
