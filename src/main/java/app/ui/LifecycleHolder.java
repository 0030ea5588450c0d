package app.ui;

/**
 * Exposes a ProfileSettings2 holder together with start and stop callbacks.
 */
public interface LifecycleHolder extends Marker19 {
    ProfileSettings2 getHolder();

    void onStart();

    void onStop();
}
