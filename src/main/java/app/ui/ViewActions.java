package app.ui;

public interface ViewActions {

    void showLoading();

    void showMessage(String message);

    void hideLoading();

    void clearFields();

    void start();

    void finishScreen();

    void resetForm();
}
