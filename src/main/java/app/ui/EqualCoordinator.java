/*
 * Compares the single values from two sources and reports one boolean downstream. Its own integer
 * value starts at 2 and works as a countdown. Each drain call decrements it, and the comparison
 * runs only on the call that reaches zero. innerError instead sets the count straight to zero, so
 * the first error wins and disposes the other observer.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class EqualCoordinator<T> extends AtomicInteger implements StateListener2 {

    public final ResultObserver<? super Boolean> downstream;

    public final ThrowingBiPredicate<? super T, ? super T> comparer;

    public final SingleValueObserver5<T> first;

    public final SingleValueObserver5<T> second;

    public EqualCoordinator(ResultObserver<? super Boolean> downstream, ThrowingBiPredicate<? super T, ? super T> comparer) {
        super(2);
        this.downstream = downstream;
        this.comparer = comparer;
        this.first = new SingleValueObserver5<T>(this);
        this.second = new SingleValueObserver5<T>(this);
    }

    public void subscribe(Source<? extends T> source1, Source<? extends T> source2) {
        source1.subscribe(first);
        source2.subscribe(second);
    }

    @Override
    public void dispose() {
        first.dispose();
        second.dispose();
    }

    @Override
    public boolean isDisposed2() {
        // Disposal is judged by the first observer only; dispose always disposes both.
        return DisposeChecks.isDisposed(first.get());
    }

    public void drain() {
        if (decrementAndGet() == 0) {
            @SuppressWarnings("unchecked") T a = (T) first.value;
            @SuppressWarnings("unchecked") T b = (T) second.value;

            boolean r;

            try {
                // Two nulls count as equal, one null as unequal; e.g. a = null and b = "x" gives
                // false without calling comparer.
                if (a == null || b == null) {
                    r = a == null && b == null;
                } else {
                    r = comparer.test(a, b);
                }
            } catch (Throwable ex) {
                // A throw from comparer is passed to FatalErrors.rethrowFatal first; if it
                // returns, onError is sent and onSuccess is skipped.
                FatalErrors.rethrowFatal(ex);
                downstream.onError(ex);
                return;
            }

            downstream.onSuccess(r);
        }
    }

    public void innerError(SingleValueObserver5<T> inner, Throwable t) {
        // Example: the first observer fails while the count is 2, so getAndSet returns 2, the
        // second observer is disposed and onError is sent. A later error finds 0 and goes to
        // ErrorReporter2 instead.
        if (getAndSet(0) > 0) {
            if (inner == first) {
                second.dispose();
            } else {
                first.dispose();
            }
            downstream.onError(t);
        } else {
            ErrorReporter2.reportError(t);
        }
    }
}
