/*
 * Task contract with a start entry point and an onFinished notification.
 */
package app.ui;

public interface Startable13 {
    void onFinished();

    void start();
}
