/*
 * Runs one process-wide CounterTask on a java.util.Timer, firing every five seconds after a
 * fifteen-second delay. Start, restart and cancel all toggle the shared running flag, and shutdown
 * runs the registered listener before cancelling. Only the paused flag is guarded by the lock; the
 * other static fields are read and written without synchronization.
 */
package app.ui;

import java.util.Timer;

public class HeartbeatTimer {

    private static boolean running;

    private static Action listener;
    public static CounterTask task;
    public static Timer timer;
    public static final int SLOTS_PER_INTERVAL = 5;
    public static final long INITIAL_DELAY = 15L;
    private static Object lock = new Object();
    private static boolean paused = false;

    public static boolean isPaused() {
        synchronized (lock) {
            return paused;
        }
    }

    public static void setPaused(boolean paused) {
        synchronized (lock) {
            HeartbeatTimer.paused = paused;
        }
    }

    public static void shutdown() {
        if (listener != null) {
            listener.execute();
        }
        HeartbeatTimer.cancelTimer();
    }

    public static void cancelTimer() {
        if (HeartbeatTimer.timer != null) {
            // A cancelled Timer cannot schedule again, which is why the field is nulled so that
            // the next startTimer creates a fresh one.
            HeartbeatTimer.timer.cancel();
        }
        running = false;
        task = null;
        timer = null;
    }

    public static boolean isRunning() {
        return running;
    }

    public static void setListener(Action listener) {
        // A listener is stored only while the timer runs, so calls made before startTimer are
        // ignored.
        if (!running) {
            return;
        }
        HeartbeatTimer.listener = listener;
    }

    public static void restartTimer(int interval) {
        if (running) {
            HeartbeatTimer.cancelTimer();
        }
        HeartbeatTimer.startTimer(interval);
    }

    public static void startTimer(int interval) {
        if (running) {
            return;
        }

        running = true;
        if (timer == null) {
            timer = new Timer();
        }

        // With the five-second period, an interval of 60 gives 12 slots; integer division drops
        // the remainder, so 62 also gives 12, and anything below 5 gives 0.
        final int slots = interval / SLOTS_PER_INTERVAL;
        task = new CounterTask(slots);
        timer.scheduleAtFixedRate(task, INITIAL_DELAY * 1000, SLOTS_PER_INTERVAL * 1000L);
    }
}
