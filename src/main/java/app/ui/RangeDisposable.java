/*
 * Sends each integer from start up to, but not including, end to the observer, either pushed in
 * one loop by fastPathRun or pulled one value at a time through poll once fused. The inherited
 * get/set value is the stop flag: zero while running, one after dispose, clear or completion.
 */
package app.ui;

public final class RangeDisposable extends AbstractQueueSubscription<Integer> {
    private static final long serialVersionUID5 = 396518478098735504L;
    public final Observer<? super Integer> actual;
    public long index;
    public final long end;

    public boolean fused;

    public RangeDisposable(Observer<? super Integer> actual, long start,
                           long end) {
        this.actual = actual;
        this.index = start;
        this.end = end;
    }

    @Override
    public void dispose() {
        set(1);
    }

    @Override
    public boolean isDisposed2() {
        return get() != 0;
    }

    @Override
    public int resolveState(int requestMode) {
        // Bit 1 grants fused mode and returns 1: the consumer then pulls through poll, and
        // fastPathRun does nothing.
        if ((requestMode & 1) != 0) {
            fused = true;
            return 1;
        }
        return 0;
    }

    public void fastPathRun() {
        if (fused) {
            return;
        }

        Observer<? super Integer> observer = this.actual;
        long end = this.end;

        // The flag is checked before each item so that dispose stops emission; start 3 and end 6
        // emit 3, 4 and 5.
        for (long i = index; i != end; i++) {
            if (get() != 0) {
                break;
            }

            observer.onNext((int) i);

        }
        // Completes only if nothing disposed during the loop, and marks the flag first.
        if (get() == 0) {
            lazySet(1);
            observer.onComplete();
        }
    }

    @Override
    public void clear() {
        index = end;
        lazySet(1);
    }

    @Override
    public Integer poll() throws Exception {
        long i = index;
        if (i != this.end) {
            index = i + 1;
            return (int) i;
        }
        // Once exhausted, it marks the flag and returns null.
        lazySet(1);
        return null;
    }

    @Override
    public boolean isEmpty() {
        return index == end;
    }
}
