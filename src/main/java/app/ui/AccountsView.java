package app.ui;

import java.util.List;

public interface AccountsView extends ResultCallback25<Lifecycle6> {
    void showLoader();

    void showError(String message);

    void showItems(List<AccountDetail> items);

    void showInfo(String info);

    void showWarning(String warning);

    void hideLoader();

    void showMessage(String message);

    void refresh();

    void setTitleText(String title);

    void dismissKeyboard();

    void setSubtitleText(String subtitle);

}
