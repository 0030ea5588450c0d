/*
 * Runnable that passes its activity to OneTouchActivity.runDeviceCheck when run.
 */
package app.ui;

public class DelegatingRunnable implements Runnable {
    public final OneTouchActivity activity;

    public DelegatingRunnable(OneTouchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OneTouchActivity.runDeviceCheck(this.activity);
    }
}
