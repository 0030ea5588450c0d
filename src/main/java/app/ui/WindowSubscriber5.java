/*
 * Splits upstream items into consecutive windows of size items each. Each window is a
 * ReplayProcessor that is created lazily on the first item after the previous window closed, then
 * emitted downstream. count tracks the items in the open window; when it reaches size, the window
 * completes and count resets to zero. dispose only sets done. The upstream is then disposed when
 * the next window completes or when run() is called, and this object is passed to each window as
 * its Runnable.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Observer that passes items into a window, completes the window once it holds
 * {@code size} items and opens a new one on the next item.
 * @param <T> the value type
 */
public final class WindowSubscriber5<T>
        extends AtomicInteger
        implements Observer<T>, Disposable, Runnable {

    private static final long serialVersionUID = -7481782523886138128L;

    public final Observer<? super Observable<T>> downstream;

    public final long size;

    public final int skip;

    public long count;

    public ReplayProcessor<T> window;

    public volatile boolean done;

    public Disposable upstream;

    public WindowSubscriber5(Observer<? super Observable<T>> actual, long size, int skip) {
        this.downstream = actual;
        this.size = size;
        this.skip = skip;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T o) {

        ReplayProcessor<T> w = window;
        // After dispose no new window is opened, so items that arrive with no window open are
        // dropped.
        if (w == null && !done) {
            w = ReplayProcessor.createWithTerminate(skip, this);
            window = w;
            downstream.onNext(w);
        }

        if (w != null) {

            w.onNext(o);

            long c = count + 1;

            // With size 3, for example, the third item gives c = 3, so that window completes and
            // the fourth item opens a fresh one.
            if (c >= size) {
                count = 0;
                window = null;
                w.onComplete();
                if (done) {
                    upstream.dispose();
                }
            } else {
                count = c;
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        ReplayProcessor<T> w = window;
        if (w != null) {
            window = null;
            w.onError(t);
        }
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        ReplayProcessor<T> w = window;
        if (w != null) {
            window = null;
            w.onComplete();
        }
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        done = true;
    }

    @Override
    public boolean isDisposed2() {
        return done;
    }

    @Override
    public void run() {
        if (done) {
            upstream.dispose();
        }
    }
}
