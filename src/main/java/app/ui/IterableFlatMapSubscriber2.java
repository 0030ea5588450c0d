/*
 * Turns one success value into a stream: the mapper yields an Iterable whose items go to a
 * Subscriber2 under backpressure. onSuccess stores the iterator and calls drain, and request adds
 * demand and calls drain. drain uses the inherited atomic counter so only one thread emits at a
 * time. In fused mode the downstream pulls items through poll, isEmpty and clear instead. Every
 * emission loop checks the volatile cancelled flag.
 */
package app.ui;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

public final class IterableFlatMapSubscriber2<T, R> extends CollectionLike<R> implements ResultObserver<T> {
    private static final long serialVersion = -8938804753851907758L;
    public final Subscriber2<? super R> downstream;
    public final ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper;
    public StateListener2 upstream;
    public volatile Iterator<? extends R> currentIterator;
    public volatile boolean cancelled;
    public final AtomicLong requested = new AtomicLong();
    public boolean fused;

    public IterableFlatMapSubscriber2(Subscriber2<? super R> subscriber2, ThrowingFunction<? super T, ? extends Iterable<? extends R>> function) {
        this.downstream = subscriber2;
        this.mapper = function;
    }

    @Override
    public void clear() {
        this.currentIterator = null;
    }

    @Override
    public void cancel() {
        this.cancelled = true;
        this.upstream.dispose();
        this.upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public void onError(Throwable th) {
        this.upstream = DisposableHelper.DISPOSED;
        this.downstream.onError(th);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Accepts only the first subscription, then passes this object to the downstream as its
        // subscription.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public boolean isEmpty() {
        return this.currentIterator == null;
    }

    @Override
    public void onSuccess(T t) {
        Iterator<? extends R> it;
        boolean hasNext;
        try {
            it = this.mapper.apply(t).iterator();
            // The mapper call and the first hasNext share one try, so a failure in either goes to
            // onError once fatal errors are rethrown.
            hasNext = it.hasNext();
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            this.downstream.onError(th);
            return;
        }
        // An empty Iterable completes at once, with no onNext.
        if (!hasNext) {
            this.downstream.onComplete();
            return;
        }
        this.currentIterator = it;
        drain();
    }

    @Override
    public R poll() throws Exception {
        Iterator<? extends R> it = this.currentIterator;
        if (it != null) {
            // Used by a fused downstream; the iterator is dropped after its last item, so isEmpty
            // then returns true.
            R next = it.next();
            short key = (short)(RandomSource2.nextRandomInt() ^ 0x1a1e);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            // decode the message character by character
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                chars[i] = codec.fromValue(codec.toValue(codePoint) - (key + key + i));
                i++;
            }
            Object requireNonNull = Functions.requireNonNull(next, new String(chars, 0, i));
            if (!it.hasNext()) {
                this.currentIterator = null;
            }
            return (R) requireNonNull;
        }
        return null;
    }

    @Override
    public void request(long j) {
        if (SubscriptionHelper.validate(j)) {
            SaturatingMath.addAtomicSaturated(this.requested, j);
            drain();
        }
    }

    public void drain() {
        // Later callers only raise the counter; the running drain sees that and loops again.
        if (getAndIncrement() != 0) {
            return;
        }
        Subscriber2<? super R> subscriber2 = this.downstream;
        Iterator<? extends R> it = this.currentIterator;
        // A fused downstream gets only a null onNext and then onComplete, and reads the items
        // through poll.
        if (this.fused && it != null) {
            subscriber2.onNext(null);
            subscriber2.onComplete();
            return;
        }
        int i = 1;
        while (true) {
            if (it != null) {
                long j = this.requested.get();
                // Demand of Long.MAX_VALUE skips per-item accounting and hands off to
                // drainFastPath.
                if (j == Long.MAX_VALUE) {
                    drainFastPath(subscriber2, it);
                    return;
                }
                long j2 = 0;
                // Emits at most the current demand. For example, with requested 3 and five items,
                // three are emitted and requested drops to 0; the next request call then emits the
                // remaining two and completes.
                while (j2 != j) {
                    if (this.cancelled) {
                        return;
                    }
                    R next;
                    try {
                        next = it.next();
                    } catch (Throwable th) {
                        ExceptionUtils.rethrowFatal(th);
                        subscriber2.onError(th);
                        return;
                    }
                    String decryptXorMix = StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xffffb9b8));
                    Object value;
                    try {
                        value = Functions.requireNonNull(next, decryptXorMix);
                    } catch (Throwable th) {
                        ExceptionUtils.rethrowFatal(th);
                        subscriber2.onError(th);
                        return;
                    }
                    subscriber2.onNext((R) value);
                    if (this.cancelled) {
                        return;
                    }
                    j2++;
                    boolean hasNext;
                    try {
                        hasNext = it.hasNext();
                    } catch (Throwable th) {
                        ExceptionUtils.rethrowFatal(th);
                        subscriber2.onError(th);
                        return;
                    }
                    if (!hasNext) {
                        // Completion follows the last item directly, so no extra request is needed
                        // to finish.
                        subscriber2.onComplete();
                        return;
                    }
                }
                if (j2 != 0) {
                    SaturatingMath.subtractAtomicChecked(this.requested, j2);
                }
            }
            // Subtracts the work already handled; a non-zero result means drain was called again
            // meanwhile, so the loop reruns and rereads the demand.
            i = addAndGet(-i);
            if (i == 0) {
                return;
            }
            if (it == null) {
                // Picks up an iterator that onSuccess set while this loop was running.
                it = this.currentIterator;
            }
        }
    }

    public void drainFastPath(Subscriber2<? super R> subscriber2, Iterator<? extends R> it) {
        // Repeats drain's emission steps without reading or decrementing requested.
        while (!this.cancelled) {
            R next;
            try {
                next = it.next();
            } catch (Throwable th) {
                ExceptionUtils.rethrowFatal(th);
                subscriber2.onError(th);
                return;
            }
            subscriber2.onNext(next);
            if (this.cancelled) {
                return;
            }
            boolean hasNext;
            try {
                hasNext = it.hasNext();
            } catch (Throwable th) {
                ExceptionUtils.rethrowFatal(th);
                subscriber2.onError(th);
                return;
            }
            if (!hasNext) {
                subscriber2.onComplete();
                return;
            }
        }
    }

    @Override
    public int resolveState(int requestedMode) {
        // Only a requested mode with bit 2 set is accepted, which switches drain to the
        // signal-only path; any other mode returns 0 and keeps normal emission.
        if ((requestedMode & 2) != 0) {
            this.fused = true;
            return 2;
        }
        return 0;
    }
}
