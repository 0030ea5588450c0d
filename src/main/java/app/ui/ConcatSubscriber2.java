/*
 * Feeds values from several sources into one downstream subscriber, one source at a time, and
 * respects the downstream's requests. The inherited AtomicInteger counts pending drain calls: only
 * the thread that raises it from zero runs the loop, and other callers just make that loop run
 * again. The current slot holds a received value, the COMPLETE marker, or null while a source is
 * pending. It starts as COMPLETE so the first drain subscribes to source 0. Example with two
 * sources and request(1): source 0's value is emitted and source 1 is subscribed, but source 1's
 * value waits because produced 1 equals requested 1.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ConcatSubscriber2<T> extends AtomicInteger  implements ResultCallback11<T>, TimerListener {

    public int index;
    public long produced;
    public final AtomicLong requested;
    public final AtomicReference<Object> current;

    private static final long serialVersionUID = 3520831347801429610L;

    public final Source<? extends T>[] sources;
    public final Subscriber2<? super T> downstream;
    public final DisposableHolder2 arbiter;

    public ConcatSubscriber2(
            Subscriber2<? super T> downstream,
            Source<? extends T>[] sources) {
        this.downstream = downstream;
        this.sources = sources;
        this.requested = new AtomicLong();
        this.arbiter = new DisposableHolder2();
        this.current = new AtomicReference<Object>(CompletionMarker.COMPLETE);
    }

    @Override
    public void cancel() {
        arbiter.dispose();
    }

    public void drain() {

        if (getAndIncrement() != 0) {
            return;
        }

        final AtomicReference<Object> c = current;
        final Subscriber2<? super T> a = downstream;

        do {
            if (arbiter.isDisposed2()) {
                c.lazySet(null);
                return;
            }

            Object o = c.get();

            if (o != null) {

                boolean empty = o == CompletionMarker.COMPLETE;

                if (!empty) {
                    long p = produced;
                    // A value leaves the slot only while the count of emitted items is below the
                    // requested total.
                    if (p != requested.get()) {

                        produced = p + 1;

                        c.lazySet(null);
                        a.onNext((T)o);
                        empty = true;

                    } else {
                        // The value stays in the slot until a later request call drains it.
                        empty = false;
                    }
                } else {
                    c.lazySet(null);
                }

                // the slot was consumed: complete or subscribe to the next source
                if (empty) {
                    int idx = index;
                    Source<? extends T>[] osa = sources;
                    // After the last source has been consumed, completion goes downstream.
                    if (idx == osa.length) {
                        a.onComplete();
                        return;
                    }

                    index = idx + 1;

                    osa[idx].subscribe(this);
                }

            }

        } while (decrementAndGet() != 0);

    }

    @Override
    public void onSubscribe(StateListener2 s) {
        arbiter.replace(s);
    }

    @Override
    public void onSuccess(T t) {
        current.lazySet(t);
        drain();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        current.lazySet(CompletionMarker.COMPLETE);
        drain();
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // The saturating add caps requested at Long.MAX_VALUE instead of overflowing when
            // requests pile up.
            SaturatingMath.addAtomicSaturated(requested, n);
            drain();
        }
    }
}
