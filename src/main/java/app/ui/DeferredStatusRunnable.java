package app.ui;

import android.app.Activity;

/**
 * Scheduled by IdleTimer while the app sits in the background; when the idle delay runs out it
 * closes the activity stack so the session cannot be resumed without going through login again.
 */
public class DeferredStatusRunnable implements Runnable {

    private final IdleTimer timer;

    public DeferredStatusRunnable(IdleTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        final Activity activity = IdleTimer.getActivity(timer);
        // The executor thread may not touch the activity directly.
        activity.runOnUiThread(activity::finishAffinity);
    }
}
