package app.ui;

public interface ViewContract4 extends ResultCallback25<SessionController3> {
    void showProgress();

    void hideProgress();

    void clearInput();

    void showError();

    void showOptions(AccountList accounts, boolean canAdd, boolean secondOption, boolean thirdOption, String label, boolean fourthOption, AccountDetail selectedAccount);

    void refreshList();

    void openEditor();

    void closeEditor();

    void showEmptyState();

    void setButtonStates(boolean enableSave, boolean enableDelete);

    void setLoading(boolean loading);

    void finish2();
}
