/*
 * Callback contract for four lifecycle events: start, resume, pause and destroy.
 */
package app.ui;

public interface LifecycleListener2 {
    void onDestroy();

    void onPause();

    void onResume();

    void onStart();
}
