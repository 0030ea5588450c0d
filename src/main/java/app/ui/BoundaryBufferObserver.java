package app.ui;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Collects values into a buffer and emits it whenever the current boundary signals; after each
 * boundary the supplier is asked for a fresh boundary source.
 */
public final class BoundaryBufferObserver<T, U extends Collection<? super T>, B>
        extends DrainingSubscriber<T, U, U> implements Observer<T>, StateListener2 {
    public final Callable<U> bufferSupplier;
    public final Callable<? extends Source2<B>> boundarySupplier;
    public final AtomicReference<StateListener2> other = new AtomicReference<>();
    public StateListener2 upstream;
    // Guarded by this.
    public U buffer;

    public BoundaryBufferObserver(Observer<? super U> actual, Callable<U> bufferSupplier,
                                  Callable<? extends Source2<B>> boundarySupplier) {
        super(actual, new LockFreeQueue<U>());
        this.bufferSupplier = bufferSupplier;
        this.boundarySupplier = boundarySupplier;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (!DisposableHelper.validate(this.upstream, d)) {
            return;
        }
        this.upstream = d;
        Observer<? super U> actual = this.downstream;
        U b;
        try {
            b = Objects.requireNonNull(this.bufferSupplier.call());
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            this.cancelled = true;
            d.dispose();
            ErrorDispatcher2.error(ex, actual);
            return;
        }
        this.buffer = b;
        Source2<B> boundary;
        try {
            boundary = Objects.requireNonNull(this.boundarySupplier.call());
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            this.cancelled = true;
            d.dispose();
            ErrorDispatcher2.error(ex, actual);
            return;
        }
        DoneGuardObserver<T, U, B> bs = new DoneGuardObserver<>(this);
        this.other.set(bs);
        actual.onSubscribe(this);
        if (!this.cancelled) {
            boundary.subscribe(bs);
        }
    }

    @Override
    public void onNext(T t) {
        synchronized (this) {
            U b = this.buffer;
            if (b == null) {
                return;
            }
            b.add(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        dispose();
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        U b;
        synchronized (this) {
            b = this.buffer;
            if (b == null) {
                return;
            }
            this.buffer = null;
        }
        this.queue.offer(b);
        this.done = true;
        if (enter()) {
            ReactiveQueues.drainFusedConditional(this.queue, this.downstream, false, this, this);
        }
    }

    @Override
    public void dispose() {
        if (!this.cancelled) {
            this.cancelled = true;
            this.upstream.dispose();
            DisposableHelper.dispose(this.other);
            if (enter()) {
                this.queue.clear();
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return this.cancelled;
    }

    /** Called by the boundary observer: hands the filled buffer on and starts the next boundary. */
    public void emitBuffer() {
        U next;
        try {
            next = Objects.requireNonNull(this.bufferSupplier.call());
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            dispose();
            this.downstream.onError(ex);
            return;
        }
        Source2<B> boundary;
        try {
            boundary = Objects.requireNonNull(this.boundarySupplier.call());
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            this.cancelled = true;
            this.upstream.dispose();
            this.downstream.onError(ex);
            return;
        }
        DoneGuardObserver<T, U, B> bs = new DoneGuardObserver<>(this);
        if (DisposableHelper.replace(this.other, bs)) {
            U b;
            synchronized (this) {
                b = this.buffer;
                if (b == null) {
                    return;
                }
                this.buffer = next;
            }
            boundary.subscribe(bs);
            emitOrDrain(b, false, this);
        }
    }

    @Override
    public void doEmit(Observer<? super U> a, U v) {
        a.onNext(v);
    }
}
