package app.ui;

public interface LoadingView extends ResultCallback25<TransactionListener> {
    void hideKeyboard();

    void hideProgress();

    void showContent();

    void showEmpty();

    void showError(String str);

    void showProgress();

    void showRetry();

    void clearInput();
}
