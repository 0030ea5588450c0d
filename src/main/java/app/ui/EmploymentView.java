package app.ui;

public interface EmploymentView extends ResultCallback25<BackPressHandler> {
    void showLoading();
    void hideLoading();
    void showError();
    void clearFields();
    void close();
    void reset();
    void enableSubmit();
    void disableSubmit();
    void showInputs();
}
