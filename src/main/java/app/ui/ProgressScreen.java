/*
 * Contract for a screen that shows a countdown in milliseconds and a percent progress value.
 */
package app.ui;

public interface ProgressScreen {
    void setCountdown(long millis);

    long getCountdown();

    void onBackPressed();

    void start();

    void setProgress(int percent);

    void dismissLoading();
}
