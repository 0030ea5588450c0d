package app.ui;

/** The account-selection screen as its presenter (SelectionPresenter) and ProcessingListener drive it. */
public interface SelectionView extends ResultCallback25<ChannelControl> {
    void showProgress();

    void hideLoading();

    void setLoading(boolean loading);

    void setButtonEnabled(boolean enabled);

    void setListShown(boolean shown);

    void showSelection();

    void showNoItems();

    void showRenewView();

    void showStandardView();

    void showAccounts(AccountList accounts, boolean skipValidation, boolean forceRefresh, int selected, boolean updating, boolean fixedOnly);

    void showDetails(AccountDetail selected);

    void showDefault();

    void showFlushDialog();

    void openLogin();

    void refreshScreen();

    void dismiss();
}
