/*
 * Turns one success value into a stream with backpressure: the mapper yields an Iterable, and its
 * elements go downstream only as far as demand allows. onSubscribe hands this object downstream as
 * its subscription, request adds demand, and onSuccess installs the iterator; both then call
 * drain. The counter this class inherits (getAndIncrement and addAndGet) lets only one drain loop
 * run at a time. Unbounded demand switches to drainUnbounded, which emits without counting. Fused
 * polling is also supported: once resolveState accepts mode 2, poll, isEmpty and clear work
 * directly on the current iterator.
 */
package app.ui;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

public final class FlatMapIterableSubscriber<T, R> extends CollectionLike<R> implements ResultCallback11<T> {
    private static final long serialVersionUID = -8938804753851907758L;

    public final Subscriber2<? super R> downstream;

    public final ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper;

    /**
     * Outstanding demand. Additions saturate at Long.MAX_VALUE, and drain treats that value as
     * unbounded.
     */
    public final AtomicLong requested;

    public StateListener2 upstream;

    /**
     * The iterator being emitted. It is volatile so that a drain started from request sees the
     * iterator set by onSuccess, and poll resets it to null once it is exhausted.
     */
    public volatile Iterator<? extends R> current;

    /**
     * Set by cancel and checked before and after each onNext, so emission stops at the next check.
     */
    public volatile boolean cancelled;

    /**
     * Set only when resolveState accepts fused mode. From then on drain sends a signal instead of
     * emitting values.
     */
    public boolean done;

    public FlatMapIterableSubscriber(Subscriber2<? super R> actual, ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper) {
        this.downstream = actual;
        this.mapper = mapper;
        this.requested = new AtomicLong();
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        // The upstream is stored, and this object is passed downstream, only when validate accepts
        // the new subscription.
        if (DisposableHelper.validate(upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        Iterator<? extends R> it;
        boolean hasNext;

        try {
            // Any throwable from the mapper, from iterator() or from the first hasNext is reported
            // through onError, after FatalErrors.throwIfFatal is called on it.
            it = mapper.apply(t).iterator();
            hasNext = it.hasNext();
        } catch (Throwable ex) {
            FatalErrors.throwIfFatal(ex);
            downstream.onError(ex);
            return;
        }

        // An empty Iterable completes at once, without touching demand or current.
        if (!hasNext) {
            downstream.onComplete();
            return;
        }

        current = it;
        drain();
    }

    @Override
    public void request(long n) {
        // Amounts that fail validate are ignored. A valid amount is added to demand and then drain
        // runs to emit against it.
        if (SubscriptionHelper.validate(n)) {
            SaturatingMath.addAtomicSaturated(requested, n);
            drain();
        }
    }

    @Override
    public void onError(Throwable t) {
        upstream = DisposableHelper.DISPOSED;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void cancel() {
        // cancelled is set before dispose, so a running drain loop exits at its next check.
        cancelled = true;
        upstream.dispose();
        upstream = DisposableHelper.DISPOSED;
    }

    public void drain() {
        // Only the call that raises the counter from 0 runs the loop. Other calls leave their
        // increment behind, and the running loop picks it up as a missed pass.
        if (getAndIncrement() != 0) {
            return;
        }

        Subscriber2<? super R> downstream = this.downstream;
        Iterator<? extends R> it = current;

        // In fused mode only a signal is passed downstream, the values are polled.
        if (done && it != null) {
            downstream.onNext(null);
            downstream.onComplete();
            return;
        }

        // missed is the number of drain requests this pass consumes. For example, if request is
        // called twice during a pass, the counter reaches 3, subtracting 1 leaves 2, so one more
        // pass runs and then subtracts 2 to reach 0.
        int missed = 1;

        for (;;) {
            if (it != null) {
                long r = requested.get();

                // Long.MAX_VALUE means unbounded demand, so the counting loop and the later
                // subtraction are skipped.
                if (r == Long.MAX_VALUE) {
                    drainUnbounded(downstream, it);
                    return;
                }

                long e = 0L;

                // e counts the items emitted in this pass, up to the demand read at its start. For
                // example, r = 3 emits at most three items, and then 3 is subtracted from
                // requested.
                while (e != r) {

                    if (cancelled) {
                        return;
                    }

                    R v;

                    try {
                        v = it.next();
                    } catch (Throwable ex) {
                        FatalErrors.throwIfFatal(ex);
                        downstream.onError(ex);
                        return;
                    }

                    short key = (short) (SeedGenerator.seedInt() ^ 0xffffc224);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharTable table = CharTable.forCodePoint(codePoint);
                        codes[count] = table.encode(table.decode(codePoint) - (key + key + key + count));
                        count++;
                    }
                    String message = new String(codes, 0, count);

                    R item;

                    try {
                        // A null element fails requireNonNull and is reported through onError
                        // instead of being emitted.
                        item = ObjectHelper.requireNonNull(v, message);
                    } catch (Throwable ex) {
                        FatalErrors.throwIfFatal(ex);
                        downstream.onError(ex);
                        return;
                    }

                    downstream.onNext(item);

                    if (cancelled) {
                        return;
                    }

                    e++;

                    boolean b;

                    try {
                        b = it.hasNext();
                    } catch (Throwable ex) {
                        FatalErrors.throwIfFatal(ex);
                        downstream.onError(ex);
                        return;
                    }

                    // hasNext is checked after each emission, so completion follows the last
                    // element at once, without waiting for more demand.
                    if (!b) {
                        downstream.onComplete();
                        return;
                    }
                }

                // Only the items actually emitted are taken off demand, so requests that arrived
                // during the pass are kept.
                if (e != 0L) {
                    SaturatingMath.subtractAtomicChecked(requested, e);
                }
            }

            missed = addAndGet(-missed);

            if (missed == 0) {
                break;
            }

            // If onSuccess installed an iterator while this pass ran without one, the next pass
            // picks it up.
            if (it == null) {
                it = current;
            }
        }
    }

    /**
     * Emits until the iterator is exhausted, the subscription is cancelled or an error occurs,
     * with no demand bookkeeping.
     */
    public void drainUnbounded(Subscriber2<? super R> downstream, Iterator<? extends R> it) {

        for (;;) {
            if (cancelled) {
                return;
            }

            R v;

            try {
                v = it.next();
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            downstream.onNext(v);

            if (cancelled) {
                return;
            }

            boolean b;

            try {
                b = it.hasNext();
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            if (!b) {
                downstream.onComplete();
                return;
            }
        }
    }

    @Override
    public R poll() throws Exception {
        // Fused path: returns the next element and drops the iterator after its last one, so
        // isEmpty becomes true. It returns null when no iterator is set.
        Iterator<? extends R> iterator = current;

        if (iterator != null) {
            R r = ObjectHelper.requireNonNull(iterator.next(), StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xffffbe74)));
            if (!iterator.hasNext()) {
                current = null;
            }

            return r;
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return current == null;
    }

    @Override
    public void clear() {
        current = null;
    }

    @Override
    public int resolveState(int requestedMode) {
        // Only mode bit 2 is accepted: done is then set and drain switches to its signal-only
        // path. Any other requested mode returns 0.
        if ((requestedMode & 2) != 0) {
            done = true;

            return 2;
        }
        return 0;
    }
}
