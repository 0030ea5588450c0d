/*
 * Holds a fixed number of TimerListener slots that can be swapped atomically and cancelled as a
 * group. Once dispose has run, every slot holds the DISPOSED marker, and any value later offered
 * to a slot is cancelled at once instead of stored. Slot 0 serves as the disposed flag for the
 * whole array, so dispose and isDisposed2 both check it.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class AtomicCancelArray
        extends AtomicReferenceArray<TimerListener>
        implements StateListener2 {
    private static final long SERIAL_ID = 2746389416410565408L;

    public AtomicCancelArray(int length) {
        super(length);
    }

    @Override
    public void dispose() {
        // This marks the whole array and further replaced values disposed.
        if (get(0) != SubscriptionHelper.DISPOSED) {
            // The check on slot 0 skips the loop on a repeat dispose. getAndSet hands each slot's
            // old value to only one caller, so a value is cancelled at most once even if two
            // dispose calls race.
            for (int i = 0, len = length(); i < len; i++) {
                if (get(i) != SubscriptionHelper.DISPOSED) {
                    TimerListener resource = getAndSet(i, SubscriptionHelper.DISPOSED);
                    if (resource != SubscriptionHelper.DISPOSED && resource != null) {
                        resource.cancel();
                    }
                }
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return get(0) == SubscriptionHelper.DISPOSED;
    }

    /**
     * Stores resource in the slot and cancels the value it replaced. Once the slot holds DISPOSED,
     * it cancels resource and returns false instead. The loop retries when another thread changes
     * the slot between get and compareAndSet.
     */
    public boolean replaceIfAbsent(int index, TimerListener resource) {
        for (;;) {
            TimerListener current = get(index);
            if (current == SubscriptionHelper.DISPOSED) {
                if (resource != null) {
                    resource.cancel();
                }
                return false;
            }
            if (compareAndSet(index, current, resource)) {
                if (current != null) {
                    current.cancel();
                }
                return true;
            }
        }
    }

    /**
     * Unlike replaceIfAbsent, this returns the replaced value uncancelled, so the caller owns it.
     * The null result means either a disposed slot or a slot that was empty.
     */
    public TimerListener replaceAndGet(int index, TimerListener resource) {
        for (;;) {
            TimerListener current = get(index);
            if (current == SubscriptionHelper.DISPOSED) {
                if (resource != null) {
                    resource.cancel();
                }
                return null;
            }
            if (compareAndSet(index, current, resource)) {
                return current;
            }
        }
    }
}
