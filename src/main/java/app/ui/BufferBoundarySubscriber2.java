/*
 * Collects upstream items into a collection and, each time a boundary publisher signals, hands the
 * filled collection downstream and starts a new one with a new boundary subscription. onSubscribe
 * creates the first buffer and boundary, requests everything from upstream, then subscribes the
 * boundary subscriber. emitBufferOnBoundary performs each swap. The buffer field is guarded by
 * synchronizing on this, and a null buffer means onComplete has already taken it. onComplete
 * queues the last buffer and drains it through the inherited queue.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferBoundarySubscriber2<T, U extends Collection<? super T>, B> extends BaseFlowSubscriber<T, U, U> implements Subscriber2<T>, TimerListener, StateListener2 {
    public final Callable<? extends Publisher2<B>> boundarySupplier;
    public final Callable<U> bufferSupplier;
    /**
     * Collection currently being filled; onComplete sets it to null so that later onNext calls and
     * boundary swaps do nothing.
     */
    public U buffer;
    /**
     * Holds the live boundary subscriber; each boundary replaces it, disposal sets the disposed
     * marker, and isDisposed2 checks for that marker.
     */
    public final AtomicReference<StateListener2> boundarySubscription = new AtomicReference<>();
    public TimerListener upstream;

    public BufferBoundarySubscriber2(Subscriber2<? super U> actual, Callable<U> bufferSupplier, Callable<? extends Publisher2<B>> boundarySupplier) {
        super(actual, new LockFreeQueue<>());
        this.bufferSupplier = bufferSupplier;
        this.boundarySupplier = boundarySupplier;
    }

    @Override public void onSubscribe(TimerListener s) {
        // Only a subscription accepted by validate goes on to create a buffer and a boundary.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            Subscriber2<? super U> actual = this.downstream;
            U b;
            try {
                b = Functions.requireNonNull(this.bufferSupplier.call(), StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffff083), (short) (SeedGenerator.seedInt() ^ 0xffff9665)));
            } catch (Throwable ex) {
                // Fatal errors are rethrown; otherwise finished blocks later work, upstream is
                // cancelled and the error goes out through an empty subscription, because
                // downstream has not yet been handed one.
                ExceptionUtils.rethrowFatal(ex);
                this.finished = true;
                s.cancel();
                EmptySubscription.error(ex, actual);
                return;
            }
            this.buffer = b;
            Publisher2<B> boundary;
            try {
                boundary = Functions.requireNonNull(this.boundarySupplier.call(), StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x354c)));
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                this.finished = true;
                s.cancel();
                EmptySubscription.error(ex, actual);
                return;
            }
            WindowSubscriber4<T, U, B> bs = new WindowSubscriber4<>(this);
            // Stored before downstream sees this subscription, so a cancel made inside
            // actual.onSubscribe can dispose it.
            this.boundarySubscription.set(bs);
            actual.onSubscribe(this);
            // Downstream may cancel during onSubscribe, which sets finished; in that case nothing
            // is requested and the boundary is never subscribed.
            if (!this.finished) {
                // The request is unbounded, so items are buffered no matter how much downstream
                // has asked for.
                s.request(Long.MAX_VALUE);
                boundary.subscribe(bs);
            }
        }
    }

    @Override public void dispose() {
        this.upstream.cancel();
        disposeBoundary();
    }

    @Override public boolean isDisposed2() {
        return boundarySubscription.get() == DisposableHelper.DISPOSED;
    }

    @Override public void onError(Throwable t) {
        cancel();
        this.downstream.onError(t);
    }

    public void emitBufferOnBoundary() {
        U next;
        try {
            // The next buffer and boundary are built before anything is swapped, so if either
            // supplier fails the current buffer is never emitted.
            next = Functions.requireNonNull(bufferSupplier.call(), StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 8428), (short) (RandomSource2.nextRandomInt() ^ 9812)));
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            // cancel stops both upstream and the boundary before the error is sent downstream.
            cancel();
            this.downstream.onError(ex);
            return;
        }
        Publisher2<B> boundary;
        try {
            boundary = Functions.requireNonNull(boundarySupplier.call(), StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffbe16), (short) (SeedGenerator.seedInt() ^ 0xfffff1c3)));
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            this.finished = true;
            this.upstream.cancel();
            this.downstream.onError(ex);
            return;
        }
        WindowSubscriber4<T, U, B> bs = new WindowSubscriber4<>(this);
        StateListener2 b = boundarySubscription.get();
        // If the boundary is already disposed, or another swap replaced it first, this signal is
        // ignored and the current buffer keeps filling.
        if (b == DisposableHelper.DISPOSED || !boundarySubscription.compareAndSet(b, bs)) {
            return;
        }
        U b2;
        synchronized (this) {
            b2 = buffer;
            // A null buffer means onComplete already took it, so nothing is emitted.
            if (b2 == null) {
                return;
            }
            buffer = next;
        }
        // The new boundary is subscribed only after the swap, and the old buffer b2 is handed on
        // outside the lock.
        boundary.subscribe(bs);
        drainEmit(b2, false, this);
    }

    @Override public void cancel() {
        // finished makes a second cancel a no-op.
        if (!this.finished) {
            this.finished = true;
            this.upstream.cancel();
            disposeBoundary();
            if (this.isEmpty()) {
                this.queue.clear();
            }
        }
    }

    /**
     * Passes each buffer straight to downstream and always returns true.
     */
    @Override public boolean tryEmit(Subscriber2<? super U> a, U v) {
        this.downstream.onNext(v);
        return true;
    }

    public void disposeBoundary() {
        DisposableHelper.dispose(boundarySubscription);
    }

    @Override public void onNext(T t) {
        synchronized (this) {
            U b = buffer;
            // Items that arrive after onComplete has cleared the buffer are dropped.
            if (b == null) {
                return;
            }
            b.add(t);
        }
    }

    @Override public void onComplete() {
        U b;
        synchronized (this) {
            // Taking and clearing the buffer under the lock stops a concurrent boundary swap from
            // emitting the same buffer again.
            b = buffer;
            if (b == null) {
                return;
            }
            buffer = null;
        }
        this.queue.offer(b);
        this.done = true;
        if (this.isEmpty()) {
            ReactiveQueues.drainFusedSubscriber(this.queue, this.downstream, false, this, this);
        }
    }
}
