package app.ui;

import java.util.Timer;

/**
 * Runs the session check (LogUploadTask) at a fixed interval for as long as the application lives,
 * and tells its listener what the check found.
 */
public class PeriodicTimer {
    private static final String TAG = "PeriodicTimer";
    private static final long PERIOD_MILLIS = 60_000L;

    private final IndexListener listener;
    private Timer timer;

    public PeriodicTimer(IndexListener listener) {
        this.listener = listener;
    }

    public static String getTag(PeriodicTimer timer) {
        return TAG;
    }

    public static IndexListener getListener(PeriodicTimer timer) {
        return timer.listener;
    }

    public synchronized void start() {
        if (timer != null) {
            return;
        }
        timer = new Timer(TAG, true);
        timer.schedule(new LogUploadTask(this), PERIOD_MILLIS, PERIOD_MILLIS);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
