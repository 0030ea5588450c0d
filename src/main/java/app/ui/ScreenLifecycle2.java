/*
 * Lifecycle contract with pause, stop, resume and destroy callbacks plus a start entry point.
 */
package app.ui;

public interface ScreenLifecycle2 {

    void onPause();
    void onStop();
    void onResume();
    void onDestroy();

    void start();
}
