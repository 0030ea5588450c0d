/*
 * Sits between an upstream source and a downstream Observer and stores each item in itself, since
 * it is the ArrayDeque, instead of forwarding it. When full, the oldest item is dropped. Buffered
 * items reach downstream only when onComplete drains them in FIFO order, stopping as soon as the
 * subscriber is disposed. Errors go straight downstream without the buffered items.
 */
package app.ui;

import java.util.ArrayDeque;

public final class BufferedDropOldestSubscriber<T> extends ArrayDeque<T> implements Observer<T>, StateListener2 {

    private static final long SERIAL_ID = 7240042530241604978L;

    public final Observer<? super T> downstream;

    public final int capacity;

    public StateListener2 upstream;

    public volatile boolean done;

    public BufferedDropOldestSubscriber(Observer<? super T> downstream, int maxCapacity) {
        this.downstream = downstream;
        this.capacity = maxCapacity;
    }

    @Override
    public void dispose() {
        // The done flag makes dispose run at most once, so upstream is disposed a single time.
        if (!done) {
            done = true;
            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed2() {
        return done;
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 upstream) {
        if (DisposableChecks.validate(this.upstream, upstream)) {
            this.upstream = upstream;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        // If the number of items has reached the capacity, we drop the
        // oldest item to free at least one slot in the queue
        if (capacity == size()) {
            poll();
        }
        // With capacity 3 and a buffer of a, b, c, onNext(d) polls a and leaves b, c, d.
        offer(t);
    }

    @Override
    public void onComplete() {
        Observer<? super T> downstream = this.downstream;

        for (;;) {
            // done is checked before each item, so a dispose during the drain stops delivery, and
            // onComplete is sent only if no dispose happened.
            if (done) {
                return;
            }
            T v = poll();

            if (v == null) {
                if (!done) {
                    downstream.onComplete();
                }
                return;
            }

            downstream.onNext(v);
        }
    }
}
