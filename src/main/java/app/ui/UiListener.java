package app.ui;

public interface UiListener extends NavigationHost {
    void showResult(AccountDetail accountDetail);

    void showProgress();

    void hideProgress();
}
