/*
 * Callbacks to show or hide a loading indicator and to start work.
 */
package app.ui;

public interface LoadingCallbacks {
    void showLoading();

    void hideLoading();

    void start();
}
