/*
 * Pulls sources one at a time from an iterator, subscribes to each, and forwards their single
 * values downstream in iterator order, within the requested amount. The AtomicInteger base counts
 * pending drain calls, so only one thread runs the drain loop at a time. Callbacks from the
 * current source store into current and call drain again. A source that completes without a value
 * is skipped, and the downstream completes once the iterator has no more sources.
 */
package app.ui;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the sources of an iterator one after another and emits their values in order.
 */
public final class IteratorSubscription<T> extends AtomicInteger implements ResultCallback11<T>, TimerListener {

    private static final long serialVersionUID = 3520831347801429610L;

    public final Subscriber2<? super T> downstream;

    /**
     * Holds a value waiting to be emitted, the COMPLETE marker meaning the current source is done
     * and the next may be subscribed, or null while waiting.
     */
    public final AtomicReference<Object> current;

    public final AtomicLong requested;

    /**
     * Holds the disposable of whichever source is currently subscribed; onSubscribe replaces it
     * for each new source.
     */
    public final DisposableHolder2 resources;

    public final Iterator<? extends Source<? extends T>> sources;

    public long emitted;

    public IteratorSubscription(Subscriber2<? super T> downstream, Iterator<? extends Source<? extends T>> sources) {
        this.downstream = downstream;
        this.sources = sources;
        this.requested = new AtomicLong();
        this.resources = new DisposableHolder2();
        // Starting at COMPLETE lets the first drain, triggered by the first request, subscribe to
        // the first source even though nothing has been emitted yet.
        this.current = new AtomicReference<Object>(NotificationLite.COMPLETE);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        resources.replace(d);
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            SaturatingMath.addAtomicSaturated(requested, n);
            drain();
        }
    }

    @Override
    public void cancel() {
        resources.dispose();
    }

    @Override
    public void onSuccess(T value) {
        current.lazySet(value);
        drain();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        current.lazySet(NotificationLite.COMPLETE);
        drain();
    }

    public void drain() {
        if (getAndIncrement() != 0) {
            return;
        }

        final AtomicReference<Object> current = this.current;
        final Subscriber2<? super T> downstream = this.downstream;

        for (;;) {
            if (resources.isDisposed2()) {
                current.lazySet(null);
                return;
            }

            Object o = current.get();
            if (o != null) {
                boolean go = false;
                if (o != NotificationLite.COMPLETE) {
                    // A value is emitted only while emitted differs from requested; otherwise it
                    // stays in current until request raises the total and drains again. Example:
                    // request(2) over three succeeding sources emits two values and leaves the
                    // third waiting.
                    if (emitted != requested.get()) {
                        emitted++;
                        current.lazySet(null);
                        downstream.onNext((T)o);
                        go = true;
                    }
                } else {
                    current.lazySet(null);
                    go = true;
                }

                if (go) {
                    boolean b;

                    try {
                        // Iterator failures, other than those rethrowFatal rethrows, end the
                        // stream through onError.
                        b = sources.hasNext();
                    } catch (Throwable ex) {
                        ExceptionUtils.rethrowFatal(ex);
                        downstream.onError(ex);
                        return;
                    }

                    if (b) {
                        Source<? extends T> s;
                        try {
                            s = sources.next();
                        } catch (Throwable ex) {
                            ExceptionUtils.rethrowFatal(ex);
                            downstream.onError(ex);
                            return;
                        }

                        String message = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x28b2));
                        Source<? extends T> source;
                        try {
                            source = Functions.requireNonNull(s, message);
                        } catch (Throwable ex) {
                            ExceptionUtils.rethrowFatal(ex);
                            downstream.onError(ex);
                            return;
                        }
                        // Subscribing may call back synchronously; the nested drain only bumps the
                        // counter, and the loop below then runs again to handle it.
                        source.subscribe(this);
                    } else {
                        downstream.onComplete();
                    }
                }
            }

            if (decrementAndGet() == 0) {
                break;
            }
        }
    }
}
