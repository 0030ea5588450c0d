package app.ui;

public interface PresenterView4 {

    void showProgress();

    void hideKeyboard();

    void showMessage(String msg);

    void showError(String error);

    void start();

    void hideProgress();

    void showEmpty();

    void showTitle(String msg);

}
