package app.ui;

import android.os.SystemClock;

/**
 * Thread that sleeps until its owner ThreadTimer's deadline has passed. It then marks the owner
 * interrupted, calls onStopped unless the owner is already stopped, and clears the owner's thread
 * reference.
 */
public class CountdownThread extends Thread {
    public final ThreadTimer owner;

    private CountdownThread(ThreadTimer owner) {
        this.owner = owner;
    }

    public CountdownThread(ThreadTimer owner, AccessTag tag) {
        this(owner);
    }

    @Override
    public void run() {
        // Opens the owner's ready object before the first deadline check.
        ThreadTimer.getReady(this.owner).open();
        while (true) {
            long remaining;
            synchronized (this) {
                // The deadline is read again on every pass, so a deadline moved later while
                // sleeping extends the wait.
                remaining = ThreadTimer.getDeadline(this.owner) - SystemClock.uptimeMillis();
                if (remaining <= 0) {
                    ThreadTimer.setInterrupted(this.owner, true);
                    if (!ThreadTimer.isStopped(this.owner)) {
                        this.owner.onStopped();
                    }
                    ThreadTimer.setThread(this.owner, null);
                    return;
                }
            }
            try {
                // An interrupt only cuts the sleep short; the loop then rechecks the deadline.
                sleep(remaining);
            } catch (InterruptedException e) {
                // the deadline is checked again on the next pass
            }
        }
    }
}
