/*
 * Pairs a runnable with a due time and a sequence number. Tasks sort by time, and equal times sort
 * by the lower sequence first. cancelled is volatile so that a flag set on one thread is seen by
 * others.
 */
package app.ui;

import app.ui.ObjectHelper;

public final class ScheduledTask3 implements Comparable<ScheduledTask3> {
    public final Runnable task;
    public final long time;
    public final int sequence;
    public volatile boolean cancelled;

    public ScheduledTask3(Runnable runnable, Long l, int sequence) {
        this.task = runnable;
        this.time = (l).longValue();
        this.sequence = sequence;
    }

    @Override
    public int compareTo(ScheduledTask3 other) {
        int cmp = ObjectHelper.compare(time, other.time);
        if (cmp == 0) {
            cmp = ObjectHelper.compare(this.sequence, other.sequence);
        }
        return cmp;
    }
}
