/*
 * Process-wide countdown whose background thread runs until an uptime deadline passes or cancel is
 * called. startWithDelay sets the deadline. If no thread exists, it starts one and blocks until
 * the thread signals it is running. Otherwise it only moves the deadline and interrupts the
 * current sleep. The thread polls every 20 ms, and the static accessors expose the ready
 * condition, thread, deadline, interrupted and stopped state to other code.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.ConditionVariable;
import android.os.SystemClock;

public class ThreadTimer {
    private static final boolean DEBUG = false;
    private final String tag = getClass().getSimpleName();

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ThreadTimer instance;

    private Thread thread;
    private Context ctx;
    private Activity activity;
    /**
     * Volatile because callers write it under the lock while the countdown thread reads it without
     * one; 0 means no deadline.
     */
    private volatile long deadline;
    private volatile boolean stopped = false;
    private volatile boolean interrupted;
    /**
     * Closed before a new thread starts and opened by that thread first, so startWithDelay returns
     * only once the thread is running.
     */
    private ConditionVariable ready = new ConditionVariable();

    private void onRunStateChanged(boolean running) {
    }

    protected void onStopped() {
    }

    /**
     * An interrupt only cuts one sleep short, so the thread keeps looping until its deadline or
     * stopped ends it.
     */
    protected void stopThread() {
        try {
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    public void setContext(Context applicationContext) {
        ctx = applicationContext;
    }

    public Context getContext() {
        return ctx;
    }

    public static ThreadTimer getInstance() {
        if (instance == null) {
            instance = new ThreadTimer();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    protected Activity getActivity() {
        return activity;
    }

    public void startWithDelay(long ms) {
        synchronized (this) {
            try {
                boolean running = false;
                // E.g. at uptime 10000 with ms = 500, the deadline becomes 10500.
                deadline = SystemClock.uptimeMillis() + ms;
                stopped = false;
                if (thread == null) {
                    ready.close();
                    thread = new CountdownThread();
                    thread.start();
                    ready.block();
                    interrupted = false;
                } else {
                    running = true;
                    // Wakes the sleeping thread so the loop rereads the new deadline at once; no
                    // second thread is started.
                    thread.interrupt();
                }
                onRunStateChanged(running);
            } catch (Exception e) {
            }
        }
    }

    public void cancel() {
        synchronized (this) {
            try {
                // A zero deadline or stopped alone would end the loop; both are set.
                deadline = 0;
                stopped = true;
                if (thread != null) {
                    thread.interrupt();
                    thread = null;
                }
                if (!interrupted) {
                    interrupted = true;
                }
            } catch (Exception e) {
            }
        }
    }

    private class CountdownThread extends Thread {

        CountdownThread() {
            super();
        }

        @Override
        public void run() {
            ready.open();
            // Exits when stopped, when the deadline is 0 or when uptime has reached it, so a
            // deadline already past means no iterations.
            while (!stopped && deadline != 0 && deadline > SystemClock.uptimeMillis()) {
                if (interrupted) {
                    interrupted = false;
                }
                try {
                    // The 20 ms sleep bounds how late the end is seen, e.g. about 10520 at worst
                    // for a deadline of 10500.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // a restart interrupts the sleep; the loop then checks the new deadline
                    interrupted = true;
                }
            }
            // Clears the field on exit so the next startWithDelay creates a fresh thread.
            thread = null;
        }
    }

    public static ConditionVariable getReady(ThreadTimer owner) {
        return owner.ready;
    }

    public static void setThread(ThreadTimer owner, Thread value) {
        owner.thread = value;
    }

    public static long getDeadline(ThreadTimer owner) {
        return owner.deadline;
    }

    public static void setInterrupted(ThreadTimer owner, boolean value) {
        owner.interrupted = value;
    }

    public static boolean isStopped(ThreadTimer owner) {
        return owner.stopped;
    }
}
