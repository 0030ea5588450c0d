package app.ui;

/**
 * LifecycleListener
 */
public interface Lifecycle7 {
    void stop();
    void pause();
    void start();
}
