/*
 * Turns one success value into an Iterable through mapper and sends its items downstream. The
 * class is both the upstream observer and a queue a fused downstream can poll. In normal mode
 * onSuccess drains the iterator itself, checking cancelled around each onNext. In fused mode it
 * parks the iterator in currentIterator, sends one onNext(null) then onComplete, and the
 * downstream pulls items through poll. Failures from mapper or the iterator go to onError after
 * ExceptionUtils.rethrowFatal.
 */
package app.ui;

import java.util.Iterator;

public final class FlatMapIterableObserver<T, R> extends NoOfferQueue<R> implements ResultObserver<T> {
    private static final long SERIAL_ID = -8938804753851907758L;
    public final Observer<? super R> downstream;
    public final ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper;
    /**
     * Volatile so that a dispose from another thread is seen by the emission loop in onSuccess.
     */
    public volatile boolean cancelled;
    public StateListener2 upstream;
    /**
     * Volatile because onSuccess sets it and poll, clear and isEmpty read or reset it, possibly on
     * another thread.
     */
    public volatile Iterator<? extends R> currentIterator;
    public boolean fused;

    public FlatMapIterableObserver(Observer<? super R> observer, ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper) {
        this.downstream = observer;
        this.mapper = mapper;
    }

    @Override
    public void dispose() {
        this.cancelled = true;
        this.upstream.dispose();
        // The upstream is replaced with DISPOSED after it is disposed, so later validate calls see
        // a disposed slot.
        this.upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed2() {
        return this.cancelled;
    }

    @Override
    public void onError(Throwable e) {
        this.upstream = DisposableHelper.DISPOSED;
        this.downstream.onError(e);
    }

    @Override
    public int resolveState(int mode) {
        // Only the async fusion bit (2) is granted. A request for sync mode alone gets 0, meaning
        // no fusion.
        if ((mode & 2) != 0) {
            this.fused = true;
            return 2;
        }
        return 0;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // validate accepts the subscription only when upstream is still unset, so a second
        // onSubscribe is not forwarded.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void clear() {
        this.currentIterator = null;
    }

    @Override
    public boolean isEmpty() {
        return this.currentIterator == null;
    }

    @Override
    public void onSuccess(T value) {
        Observer<? super R> observer = this.downstream;
        Iterator<? extends R> iterator;
        boolean hasNext;
        try {
            Iterable<? extends R> iterable = this.mapper.apply(value);
            iterator = iterable.iterator();
            hasNext = iterator.hasNext();
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            this.downstream.onError(e);
            return;
        }
        // An empty iterable completes without any onNext.
        if (!hasNext) {
            observer.onComplete();
            return;
        }
        if (this.fused) {
            // The iterator is stored before onNext so a poll made during that call already finds
            // it. The null item only signals that data is ready.
            this.currentIterator = iterator;
            observer.onNext(null);
            observer.onComplete();
            return;
        }
        do {
            if (this.cancelled) {
                return;
            }
            R next;
            try {
                next = iterator.next();
            } catch (Throwable e2) {
                ExceptionUtils.rethrowFatal(e2);
                observer.onError(e2);
                return;
            }
            observer.onNext(next);
            // Checked again after onNext because the downstream may dispose while handling the
            // item.
            if (this.cancelled) {
                return;
            }
            boolean hasNextInner;
            try {
                hasNextInner = iterator.hasNext();
            } catch (Throwable e3) {
                ExceptionUtils.rethrowFatal(e3);
                observer.onError(e3);
                return;
            }
            if (!hasNextInner) {
                observer.onComplete();
                return;
            }
        } while (true);
    }

    @Override
    public R poll() throws Exception {
        Iterator<? extends R> iterator = this.currentIterator;
        if (iterator != null) {
            R next = iterator.next();
            // A null element makes requireNonNull throw, which reaches the fused consumer through
            // poll.
            Object value = Functions.requireNonNull(next, StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x45c8)));
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                // Clearing on exhaustion makes isEmpty true after the last item. For [a, b]: the
                // first poll returns a, and the second returns b and nulls the iterator.
                this.currentIterator = null;
            }
            return (R) value;
        }
        return null;
    }
}
