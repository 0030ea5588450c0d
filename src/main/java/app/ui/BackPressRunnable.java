/*
 * Runnable that, when run, calls onBackPressed on the PasscodeSettingsActivity given at
 * construction.
 */
package app.ui;

public class BackPressRunnable implements Runnable {
    public final PasscodeSettingsActivity activity;

    public BackPressRunnable(PasscodeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.onBackPressed();
    }
}
