/*
 * Subscribes to an array of ResultListener32 sources one after another and completes the
 * downstream observer once the last one completes. The inherited AtomicInteger counts pending
 * drain requests, so only one thread runs the loop at a time. Each source's onComplete re-enters
 * drain to start the next one. An error from any source goes straight downstream, and no later
 * source is started.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class DrainSubscriber
        extends AtomicInteger
        implements CompletionObserver {
    private static final long serialVersionUID = -7965400327305809232L;

    public final CompletionObserver downstream;

    public final DisposableHolder2 arbiter;

    public final ResultListener32[] sources;

    /**
     * Position of the next source to start. It is read and written only inside the loop guarded by
     * the counter.
     */
    public int index;

    public DrainSubscriber(CompletionObserver actual, ResultListener32[] sources) {
        this.downstream = actual;
        this.sources = sources;
        this.arbiter = new DisposableHolder2();
    }

    public void drain() {
        if (arbiter.isDisposed2()) {
            return;
        }

        // Only the caller that moves the counter up from zero runs the loop. Any other caller just
        // leaves its increment for the running loop to consume.
        if (getAndIncrement() != 0) {
            return;
        }

        ResultListener32[] a = sources;
        do {

            if (arbiter.isDisposed2()) {
                return;
            }

            // The index advances before the check. With three sources the passes call a[0], a[1]
            // and a[2], and the fourth pass (i == 3) completes the downstream.
            int i = index;
            index = i + 1;
            if (i == a.length) {
                downstream.onComplete();
                return;
            }

            // If a source completes synchronously here, its onComplete only bumps the counter, and
            // the do-while repeats instead of recursing deeper.
            a[i].onResult(this);

        } while (decrementAndGet() != 0);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Keeps the current source's StateListener2 in the arbiter; once the arbiter reports
        // disposed, both checks in drain stop further sources.
        arbiter.update(d);
    }

    @Override
    public void onError(Throwable e) {
        // Goes downstream directly without calling drain, so the remaining sources are never
        // subscribed.
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        drain();
    }
}
