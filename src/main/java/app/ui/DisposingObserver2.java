/*
 * Wraps a single-result consumer so that a resource is disposed at most once. With eager set,
 * disposal happens before the terminal signal reaches downstream; otherwise it happens after. The
 * atomic reference starts out holding the resource, and getAndSet(this) swaps in the observer
 * itself as a marker. Whichever of onSuccess, onError, onComplete, dispose or disposeOnce swaps
 * first receives the resource; later callers see the marker and skip disposal.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposingObserver2<T, D> extends AtomicReference<Object> implements ResultCallback11<T>, StateListener2 {

    private static final long serialVersionUID = -674404550052917487L;

    public final ResultCallback11<? super T> downstream;

    public final ThrowingConsumer<? super D> disposer;

    public final boolean eager;

    public StateListener2 upstream;

    public DisposingObserver2(ResultCallback11<? super T> downstream, D resource, ThrowingConsumer<? super D> disposer, boolean eager) {
        super(resource);
        this.downstream = downstream;
        this.disposer = disposer;
        this.eager = eager;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.setIfAbsent(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        upstream = DisposableHelper.DISPOSED;
        // In eager mode a disposer failure is sent as onError in place of the success, so
        // downstream never gets the value.
        if (eager) {
            Object d = getAndSet(this);
            if (d == this) {
                // nothing to do here
                return;
            }
            try {
                @SuppressWarnings("unchecked")
                D resource = (D)d;
                disposer.accept(resource);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                downstream.onError(ex);
                return;
            }
        }

        downstream.onSuccess(t);

        // After downstream is notified, disposal errors can only go to ErrorReporter2.
        if (!eager) {
            disposeOnce();
        }
    }

    @Override
    public void onError(Throwable e) {
        upstream = DisposableHelper.DISPOSED;
        if (eager) {
            Object d = getAndSet(this);
            if (d != this) {
                try {
                    @SuppressWarnings("unchecked")
                    D resource = (D) d;
                    disposer.accept(resource);
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    // Both the original error and the disposer failure reach downstream in one
                    // CompositeException.
                    e = new CompositeException(e, ex);
                }
            } else {
                // If the resource was already taken, this returns without signalling downstream.
                return;
            }
        }
        downstream.onError(e);

        if (!eager) {
            disposeOnce();
        }
    }

    @Override
    public void onComplete() {
        upstream = DisposableHelper.DISPOSED;
        if (eager) {
            Object d = getAndSet(this);
            if (d == this) {
                // nothing to do here
                return;
            }
            try {
                @SuppressWarnings("unchecked")
                D resource = (D)d;
                disposer.accept(resource);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                downstream.onError(ex);
                return;
            }
        }

        downstream.onComplete();

        if (!eager) {
            disposeOnce();
        }
    }

    /**
     * Delegates to upstream, which terminal signals and dispose replace with the DISPOSED marker.
     */
    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void dispose() {
        // Cancels upstream, marks it disposed, and releases the resource unless a terminal signal
        // already did.
        upstream.dispose();
        upstream = DisposableHelper.DISPOSED;
        disposeOnce();
    }

    @SuppressWarnings("unchecked")
    public void disposeOnce() {
        Object d = getAndSet(this);
        if (d != this) {
            try {
                disposer.accept((D)d);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                ErrorReporter2.report(ex);
            }
        }
    }
}
