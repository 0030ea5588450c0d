/*
 * View contract for an employment screen: loading, content, success, error and idle states, plus
 * clearing, closing and resetting.
 */
package app.ui;

public interface EmploymentView extends ResultCallback25<BackPressHandler> {
    void showLoading();
    void showContent();
    void showSuccess();
    void showError();
    void hideProgress();
    void clearFields();
    void close();
    void reset();
    void showIdle();
    void showInputs();
}
