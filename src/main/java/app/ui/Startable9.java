/*
 * Lifecycle contract with start and a notification once stopped.
 */
package app.ui;

public interface Startable9 {
    void onStopped();

    void start();
}
