/*
 * Collects two results in a shared values array and, once the shared counter reaches 2, sends
 * downstream whether they are equal according to Functions.objectsEqual. The first error sets the
 * counter to 2, disposes the shared group and goes downstream, and any later error goes to
 * ErrorReporter2 instead. The count of 2 only means both results are in when the callbacks for
 * index 0 and index 1 share the same array and counter.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public class CombinedCallback implements ResultObserver {
    public final CombineLatestObservable source;
    public final Object[] values;
    public final AtomicInteger count;
    public final ResultObserver downstream;
    public final DisposableGroup disposables;
    /**
     * Slot in values this callback writes; the equality check reads only slots 0 and 1.
     */
    public final int index;

    public CombinedCallback(CombineLatestObservable source, int index, DisposableGroup disposables, Object[] values, AtomicInteger count, ResultObserver downstream) {
        this.source = source;
        this.disposables = disposables;
        this.values = values;
        this.count = count;
        this.downstream = downstream;
        this.index = index;
    }

    @Override
    public void onError(Throwable error) {
        int state;
        do {
            state = this.count.get();
            if (state >= 2) {
                ErrorReporter2.report(error);
                return;
            }
        } while (!this.count.compareAndSet(state, 2));
        this.disposables.dispose();
        this.downstream.onError(error);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposables.isPaused(disposable);
    }

    @Override
    public void onSuccess(Object value) {
        this.values[this.index] = value;
        // After an error has pushed the counter to 2, a success takes it to 3, so no result
        // follows an error.
        if (this.count.incrementAndGet() == 2) {
            ResultObserver singleObserver = this.downstream;
            Object[] results = this.values;
            singleObserver.onSuccess(Functions.objectsEqual(results[0], results[1]));
        }
    }
}
