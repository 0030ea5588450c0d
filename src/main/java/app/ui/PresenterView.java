/*
 * Callbacks a presenter uses to drive a screen's text, loading and error display.
 */
package app.ui;

public interface PresenterView  {
    void showText(String text);
    void showLoading();
    void hideLoading();
    void showError();
    void start();
}
