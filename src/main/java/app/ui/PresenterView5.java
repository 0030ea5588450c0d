package app.ui;

public interface PresenterView5 {

    void start();

    void showError(String message);
}
