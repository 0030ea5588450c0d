/*
 * Splits an upstream sequence into consecutive windows of exactly size items, emitting each window
 * downstream as a UnicastProcessor before filling it. produced counts items in the open window; at
 * size the window completes, and the next item opens a new one. The AtomicInteger value is a
 * reference count: it starts at 1 for the downstream subscription, each opened window adds one,
 * and each window's termination runs run() to drop one, while cancel drops the initial one at most
 * once. Upstream is cancelled only when the count reaches zero, so an open window keeps receiving
 * items after the downstream cancels.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class WindowSubscriber3<T>
        extends AtomicInteger
        implements Subscriber2<T>, TimerListener, Runnable {
    private static final long serialVersionUID = -2365647875069161133L;

    public final Subscriber2<? super Flowable<T>> downstream;

    public final long size;

    public final AtomicBoolean cancelled;

    public final int bufferSize;

    public long produced;

    public TimerListener upstream;

    public UnicastProcessor<T> window;

    public boolean done;

    public WindowSubscriber3(Subscriber2<? super Flowable<T>> actual, long size, int bufferSize) {
        super(1);
        this.downstream = actual;
        this.size = size;
        this.cancelled = new AtomicBoolean();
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
    public void onNext(T t) {
        if (done) {
            return;
        }

        long p = produced;
        UnicastProcessor<T> w = window;

        // Example with size 3: items 1 to 3 fill the first window, which completes on item 3; item
        // 4 finds produced at 0 and opens a second window.
        if (p == 0) {
            getAndIncrement();
            w = UnicastProcessor.createWithOnTerminate(bufferSize, this);
            window = w;
            downstream.onNext(w);
        }

        p++;

        w.onNext(t);

        if (p == size) {
            produced = 0;
            window = null;
            w.onComplete();
        } else {
            produced = p;
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxPlugins.onError(t);
            return;
        }
        UnicastProcessor<T> w = window;
        if (w != null) {
            window = null;
            w.onError(t);
        }
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        UnicastProcessor<T> w = window;
        if (w != null) {
            window = null;
            w.onComplete();
        }
        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.isValidRequest(n)) {
            // Each window needs size items, so n windows request size × n from upstream, capped at
            // Long.MAX_VALUE instead of overflowing.
            long u = BackpressureHelper.multiplySaturated(size, n);
            upstream.request(u);
        }
    }

    @Override
    public void cancel() {
        // compareAndSet makes sure repeated cancels drop the initial reference only once.
        if (cancelled.compareAndSet(false, true)) {
            run();
        }
    }

    @Override
    public void run() {
        if (decrementAndGet() == 0) {
            upstream.cancel();
        }
    }
}
