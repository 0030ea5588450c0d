/*
 * Callback contract with pause, resume and start hooks for an implementing component.
 */
package app.ui;

public interface Lifecycle4 {
    void onPause();

    void onResume();

    void onStart();
}
