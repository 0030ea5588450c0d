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

    // The card's billing address arrives as one line; the screen shows it where it shows its text.
    default void displayText(String text) {
        showError(text);
    }
}
