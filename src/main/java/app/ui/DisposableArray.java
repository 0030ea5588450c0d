/*
 * Fixed-size atomic array of disposables that is itself disposable. Slot 0 holding DISPOSED marks
 * the whole array as disposed. Every method retries with compare-and-set, so slots can be updated
 * from several threads.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class DisposableArray extends AtomicReferenceArray<StateListener2> implements StateListener2 {
    private static final long serialVersionUID = 2746389416410565408L;

    public DisposableArray(int length) {
        super(length);
    }

    @Override
    public void dispose() {
        // Returns at once if slot 0 is already DISPOSED. Slot 0 is swapped first, which is what
        // lets isDisposed2 check only that one slot.
        if (get(0) != DisposableHelper.DISPOSED) {
            for (int i = 0, n = length(); i < n; ++i) {
                StateListener2 d = get(i);
                if (d != DisposableHelper.DISPOSED) {
                    // getAndSet means only the thread that takes a live value disposes it. Null
                    // slots are skipped.
                    d = getAndSet(i, DisposableHelper.DISPOSED);
                    if (d != DisposableHelper.DISPOSED && d != null) {
                        d.dispose();
                    }
                }
            }
        }
    }

    /**
     * Installs d and returns the previous value without disposing it. If the slot is already
     * disposed, d is disposed and null is returned.
     */
    public StateListener2 replace(int index, StateListener2 d) {
        for (;;) {
            StateListener2 current = get(index);
            if (current == DisposableHelper.DISPOSED) {
                d.dispose();
                return null;
            }
            // If the CAS fails because another thread changed the slot, the loop reads the slot
            // again and retries.
            if (compareAndSet(index, current, d)) {
                return current;
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return get(0) == DisposableHelper.DISPOSED;
    }

    /**
     * Installs d and disposes any previous value, returning true. If the slot is already disposed,
     * d is disposed and false is returned.
     */
    public boolean setIfAbsent(int index, StateListener2 d)  {
        for (;;) {
            StateListener2 current = get(index);
            if (current == DisposableHelper.DISPOSED) {
                d.dispose();
                return false;
            }
            if (compareAndSet(index, current, d)) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
    }
}
