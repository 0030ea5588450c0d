/*
 * Combines each item from a main source with the latest item seen from each of n secondary
 * publishers, passing [main item, latest0, ..., latest(n-1)] to a combiner and emitting its
 * non-null result downstream. The class is also the downstream's subscription: request and cancel
 * act on the shared upstream reference and the requested counter. Secondary publishers report
 * through InnerObserver, which calls innerNext, innerComplete and innerError with its own index.
 * Each terminal path sets done, disposes inner observers and hands the signal to SerialEmitter
 * together with this instance and the shared ErrorCollector.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;

import app.ui.ObjectHelper;
import app.ui.FatalErrors;
import app.ui.SubscriptionHelper;

public final class CombineLatestSubscriber<T, R>
        extends AtomicInteger implements Subscriber2<T>, TimerListener {

    private static final long serialVersionUID = 1577321883966341961L;
    public final Subscriber2<? super R> downstream;
    public final ThrowingFunction<? super Object[], R> combiner;
    /**
     * One observer per secondary source, indexed 0..n-1; that index selects the slot innerNext
     * writes into latestValues.
     */
    public final InnerObserver[] innerSubscribers;
    /**
     * Slot i is null until secondary source i has emitted, and holds its most recent value
     * afterwards; onNext treats any null slot as not ready.
     */
    public final AtomicReferenceArray<Object> latestValues;
    public final AtomicReference<TimerListener> upstream;
    /**
     * Shared between onSubscribe and request, which both pass it to SubscriptionHelper's deferred
     * calls along with the upstream reference.
     */
    public final AtomicLong requested;
    public final ErrorCollector errors;
    /**
     * Read by onNext, onError and subscribeInner; once true, main items are dropped and a later
     * onError goes to ErrorReporter2 instead of downstream.
     */
    public volatile boolean done;

    public CombineLatestSubscriber(Subscriber2<? super R> actual,
                                   ThrowingFunction<? super Object[], R> combiner,
                                   int n) {
        this.downstream = actual;
        this.combiner = combiner;
        InnerObserver[] s = new InnerObserver[n];
        for (int i = 0; i < n; i++) {
            // Each inner observer gets this parent and its own index so its signals land in the
            // right slot.
            s[i] = new InnerObserver(this, i);
        }
        this.innerSubscribers = s;
        this.latestValues = new AtomicReferenceArray<>(n);
        this.upstream = new AtomicReference<>();
        this.requested = new AtomicLong();
        this.errors = new ErrorCollector();
    }

    @Override
    public void onSubscribe(TimerListener s) {
        SubscriptionHelper.deferredSetOnce(upstream, requested, s);
    }

    /**
     * Disposes every inner observer except the one at index; passing -1, as the main-source
     * terminal paths do, disposes all of them because no index matches.
     */
    public void cancelOthers(int index) {
        InnerObserver[] a = innerSubscribers;
        int n = a.length;
        for (int i = 0; i < n; i++) {
            if (i != index) {
                a[i].dispose();
            }
        }
    }

    public void innerNext(int index, Object o) {
        // Only records the value; nothing is emitted until the next main-source item arrives in
        // onNext.
        latestValues.set(index, o);
    }

    public void innerComplete(int index, boolean nonEmpty) {
        // A finished secondary source ends the whole stream only if it never emitted, because its
        // slot would stay null and onNext could never combine again; a source that did emit keeps
        // its last value in use.
        if (!nonEmpty) {
            done = true;
            cancelOthers(index);
            SerialEmitter.onComplete(downstream, this, errors);
        }
    }

    @Override
    public void onError(Throwable t) {
        // After termination a second error is reported globally instead of being signalled
        // downstream twice.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        cancelOthers(-1);
        SerialEmitter.onError(downstream, t, this, errors);
    }

    @Override
    public void cancel() {
        // Cancels the main upstream and disposes every inner observer; done is left as it is.
        SubscriptionHelper.cancel(upstream);
        for (InnerObserver inner : innerSubscribers) {
            inner.dispose();
        }
    }

    public void innerError(int index, Throwable e) {
        done = true;
        SubscriptionHelper.cancel(upstream);
        cancelOthers(index);
        SerialEmitter.onError(downstream, e, this, errors);
    }

    /**
     * Subscribes the first n sources to the inner observers in order and stops early once the
     * upstream is cancelled or done is set; n must not exceed the number of inner observers.
     */
    public void subscribeInner(Publisher2<?>[] sources, int n) {
        InnerObserver[] a = innerSubscribers;
        AtomicReference<TimerListener> upstream = this.upstream;
        for (int i = 0; i < n; i++) {
            if (SubscriptionHelper.isCancelled(upstream.get()) || done) {
                return;
            }
            sources[i].subscribe(a[i]);
        }
    }

    @Override
    public void request(long n) {
        SubscriptionHelper.deferredRequest(upstream, requested, n);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        AtomicReferenceArray<Object> ara = latestValues;

        int n = ara.length();
        // With n = 2 and slots holding a and b, main item t gives params {t, a, b}.
        Object[] params = new Object[n + 1];
        params[0] = t;
        int i = 0;
        while (i < n) {
            Object o = ara.get(i);
            if (o == null) {
                // If any secondary source has not emitted yet, the main item is dropped and one
                // more item is requested from upstream, so the skip does not use up downstream
                // demand.
                upstream.get().request(1);
                return;
            }
            // Pre-increment puts slot i at params[i + 1], keeping params[0] for the main item.
            params[++i] = o;
        }
        R v;

        try {
            v = combiner.apply(params);
        } catch (Throwable ex) {
            // Fatal errors are rethrown; any other failure cancels everything and goes down the
            // onError path.
            FatalErrors.throwIfFatal(ex);
            cancel();
            onError(ex);
            return;
        }

        // The null-check message is built at call time by StringDecoder.
        String message = StringDecoder.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0x16d5));
        Object checked;
        try {
            // A null combiner result becomes an error and is handled exactly like a combiner
            // exception.
            checked = ObjectHelper.requireNonNull(v, message);
        } catch (Throwable ex) {
            FatalErrors.throwIfFatal(ex);
            cancel();
            onError(ex);
            return;
        }
        SerialEmitter.onNext(downstream, checked, this, errors);
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            cancelOthers(-1);
            SerialEmitter.onComplete(downstream, this, errors);
        }
    }
}
