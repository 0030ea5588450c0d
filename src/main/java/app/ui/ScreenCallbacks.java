/*
 * Declares the retry, refresh, back-press and start callbacks an implementing screen component
 * must provide.
 */
package app.ui;

public interface ScreenCallbacks {
    void onRetry();
    void onRefresh();
    void onBackPressed();
    void start();
}
