package app.ui;

public interface ProfileView2 extends ResultCallback25<AccountCallback2> {
    void showSpinner();
    void setDescription(String description);
    void onSaveClicked();
    void showCancelDialog();
    void finishScreen();
    void clearForm();
    void setEmailField(String email);
    void setNameField(String name);
    void showAccountType(AccountList accountType);
    void hideSpinner();

    void dismissLoading();

    void showError(String message);
}
