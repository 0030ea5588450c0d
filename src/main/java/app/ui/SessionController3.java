package app.ui;

// What the create-pocket screen asks of its presenter (ContactPresenter).
public interface SessionController3 {

    void start();

    boolean validateQuery(String query);

    boolean isQueryValid(String query);

    void onTextChanged(String query);

    void onSubmit(String query);

    void addAccount(String accountId);

    void onDismiss();

    String buildTitle(AccountList accountList);

    void setBiometricEnabled(boolean isBiometricEnabled);
}
