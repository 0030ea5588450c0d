/*
 * Callback with a single no-argument notice that some work has finished.
 */
package app.ui;

public interface FinishListener {
    void onFinished();
}
