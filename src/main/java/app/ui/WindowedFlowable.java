/*
 * Splits an upstream sequence into windows of size items, starting a new window every skip items,
 * and emits each window as a UnicastProcessor. The AtomicInteger value counts holds on the
 * upstream: one for the downstream plus one per window opened. cancel and each window's
 * termination callback call run, which cancels upstream only when the count reaches zero. request
 * turns window demand into item demand, and emitted tracks the position within the current skip
 * cycle.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class WindowedFlowable<T> extends AtomicInteger implements Subscriber2<T>, TimerListener, Runnable {

    private static final long serialVersionUID = -8792836352386833856L;

    public final Subscriber2<? super Flowable<T>> downstream;

    public final long size;

    public final long skip;

    public final int bufferSize;

    public final AtomicBoolean cancelled;

    public final AtomicBoolean firstRequest;

    public UnicastProcessor<T> window;

    public long emitted;

    public TimerListener upstream;

    public boolean done;

    public WindowedFlowable(Subscriber2<? super Flowable<T>> actual, long size, long skip, int bufferSize) {
        // Starts at 1 for the downstream's hold, which cancel releases.
        super(1);
        this.downstream = actual;
        this.size = size;
        this.skip = skip;
        this.cancelled = new AtomicBoolean();
        this.firstRequest = new AtomicBoolean();
        this.bufferSize = bufferSize;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        // Errors that arrive when done is set go to ErrorReporter2 instead of downstream.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        // The open window gets the error before downstream, and the field is cleared before
        // signalling.
        UnicastProcessor<T> w = window;
        if (w != null) {
            window = null;
            w.onError(t);
        }
        downstream.onError(t);
    }

    @Override
    public void cancel() {
        // compareAndSet lets cancel release the downstream's hold at most once.
        if (cancelled.compareAndSet(false, true)) {
            run();
        }
    }

    @Override
    public void run() {
        // Upstream is cancelled only when the last hold goes, so an open window keeps getting
        // items after downstream cancels.
        if (decrementAndGet() == 0) {
            upstream.cancel();
        }
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // The plain get skips the CAS once the first request is done, and the CAS lets only
            // one caller take the first-request path.
            if (!firstRequest.get() && firstRequest.compareAndSet(false, true)) {
                // The first request for n windows asks for n times size items plus n-1 gaps of
                // skip-size, saturating at Long.MAX_VALUE. With size 2, skip 3 and n 2 this gives
                // 4 + 1 = 5 items.
                long u = SaturatingMath.addSaturated(SaturatingMath.multiplySaturated(size, n), SaturatingMath.multiplySaturated(skip - size, n - 1));
                upstream.request(u);
            } else {
                // Later requests ask skip items per window because each new window follows a gap.
                // With skip 3 and n 2 this gives 6.
                long u = SaturatingMath.multiplySaturated(skip, n);
                upstream.request(u);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        long i = emitted;

        UnicastProcessor<T> w = window;

        // emitted 0 starts a cycle: take a hold, create the window with this as its termination
        // callback, and emit the window before its first item.
        if (i == 0) {
            getAndIncrement();

            w = UnicastProcessor.createWithOnTerminate(bufferSize, this);
            window = w;
            downstream.onNext(w);
        }

        i++;

        // w is null in the gap after a window closed, while i lies past size and up to skip, so
        // those items are dropped.
        if (w != null) {
            w.onNext(t);
        }

        // The window completes after exactly size items.
        if (i == size) {
            window = null;
            w.onComplete();
        }

        // The cycle resets at skip. With size 2 and skip 3, items 1 and 2 go to a window, item 3
        // is dropped, and item 4 opens the next window.
        if (i == skip) {
            emitted = 0;
        } else {
            emitted = i;
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        // Completion closes the open window first, then completes downstream.
        UnicastProcessor<T> w = window;
        if (w != null) {
            window = null;
            w.onComplete();
        }
        downstream.onComplete();
    }
}
