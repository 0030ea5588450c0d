/*
 * Replay buffer that stamps each stored value with the scheduler's time and discards old nodes by
 * count and by age. transform wraps a value with the current time, and leaveValue unwraps it.
 * evictOverflow drops nodes from the oldest end while size is above maxSize or the oldest stamp is
 * at or before the age cutoff. onDone applies only the age rule and always keeps at least one
 * value. Both walk the nodes, then move the head once.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimedSizeBuffer<T> extends ReplayBuffer6<T> {
    private static final long serialVersionUID = 3457957419649567404L;
    public final TimedExecutor scheduler;
    public final int maxSize;
    public final long maxAgeMillis;
    public final TimeUnit unit;

    public TimedSizeBuffer(int maxSize, long maxAgeMillis2, TimeUnit unit2, TimedExecutor scheduler2) {
        this.scheduler = scheduler2;
        this.maxSize = maxSize;
        this.maxAgeMillis = maxAgeMillis2;
        this.unit = unit2;
    }

    @Override
    public Object transform(Object o) {
        return new TimedValue2<>(o, this.scheduler.currentTime(this.unit), this.unit);
    }

    @Override
    public Object leaveValue(Object o) {
        return ((TimedValue2) o).getValue();
    }

    @Override
    public void evictOverflow() {
        ValueRef head;
        // The cutoff is the current time minus maxAgeMillis, both in unit. Example: now 10000,
        // maxAgeMillis 3000 drops entries stamped at 7000 or earlier.
        long j = this.scheduler.currentTime(this.unit) - this.maxAgeMillis;
        ValueRef valueRef = get();
        ValueRef valueRef2 = valueRef;
        int i = 0;
        ValueRef valueRef3 = valueRef.get();
        // valueRef trails head by one node, so when the loop stops it is the last node removed,
        // and that node becomes the new head. The size rule is checked before age, so with maxSize
        // 3 and five fresh entries, two are still removed.
        while (true) {
            head = valueRef3;
            valueRef = valueRef2;
            if (head == null) {
                break;
            } else if (this.size > this.maxSize) {
                i++;
                this.size--;
                valueRef2 = head;
                valueRef3 = head.get();
            } else if (((TimedValue2) head.value).getTime() <= j) {
                i++;
                this.size--;
                valueRef2 = head;
                valueRef3 = head.get();
            } else {
                break;
            }
        }
        if (i != 0) {
            // The head moves only when at least one node was removed.
            setHead(valueRef);
        }
    }

    @Override
    public void onDone() {
        ValueRef head;
        long j = this.scheduler.currentTime(this.unit) - this.maxAgeMillis;
        ValueRef valueRef = get();
        ValueRef valueRef2 = valueRef;
        int i = 0;
        ValueRef valueRef3 = valueRef.get();
        while (true) {
            head = valueRef3;
            valueRef = valueRef2;
            if (head == null) {
                break;
            } else if (this.size <= 1) {
                break;
            } else if (((TimedValue2) head.value).getTime() <= j) {
                i++;
                this.size--;
                valueRef2 = head;
                valueRef3 = head.get();
            } else {
                break;
            }
        }
        if (i != 0) {
            setHead(valueRef);
        }
    }
}
