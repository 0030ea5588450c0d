/*
 * Observer between an upstream source and a downstream CompletionObserver that holds a resource
 * and passes it to a cleanup consumer at most once. Its own AtomicReference value holds the
 * resource until getAndSet(this) swaps in the observer itself as a marker. Whichever of dispose,
 * onError or onComplete swaps first runs the consumer, and later calls see the marker and skip it.
 * With delayError the cleanup runs before the terminal signal goes downstream; without it, cleanup
 * runs after the signal through emitValue.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerSingleObserver2<R> extends AtomicReference<Object>
implements CompletionObserver, StateListener2 {
    private static final long serialVersionUID = -674404550052917487L;

    public final CompletionObserver downstream;

    public final ThrowingConsumer<? super R> consumer;

    public final boolean delayError;

    public StateListener2 upstream;

    public ConsumerSingleObserver2(CompletionObserver downstream, R resource, ThrowingConsumer<? super R> consumer, boolean delayError) {
        super(resource);
        this.downstream = downstream;
        this.consumer = consumer;
        this.delayError = delayError;
    }

    @Override
    public void dispose() {
        upstream.dispose();
        // Upstream is replaced by the DISPOSED constant before cleanup, so isDisposed2 reports
        // disposal from then on.
        upstream = DisposableHelper.DISPOSED;
        emitValue();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable e) {
        upstream = DisposableHelper.DISPOSED;
        if (delayError) {
            // In delayError mode, if dispose already took the resource, the error is dropped and
            // nothing is sent downstream.
            Object resource = getAndSet(this);
            if (resource != this) {
                try {
                    @SuppressWarnings("unchecked")
                    R r = (R)resource;
                    consumer.accept(r);
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    // A cleanup failure is merged with the original error, so downstream receives
                    // both in one CompositeException.
                    e = new CompositeException(e, ex);
                }
            } else {
                return;
            }
        }

        downstream.onError(e);

        if (!delayError) {
            emitValue();
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;

            downstream.onSubscribe(this);
        }
    }

    public void emitValue() {
        Object resource = getAndSet(this);

        if (resource != this) {
            try {
                @SuppressWarnings("unchecked")
                R r = (R)resource;
                consumer.accept(r);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                ErrorReporter2.report(ex);
            }
        }
    }

    @Override
    public void onComplete() {
        upstream = DisposableHelper.DISPOSED;
        if (delayError) {
            Object resource = getAndSet(this);
            if (resource != this) {
                try {
                    @SuppressWarnings("unchecked")
                    R r = (R)resource;
                    consumer.accept(r);
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    // When cleanup fails in delayError mode, completion turns into an error and
                    // onComplete is not sent.
                    downstream.onError(ex);
                    return;
                }
            } else {
                return;
            }
        }

        downstream.onComplete();

        if (!delayError) {
            emitValue();
        }
    }
}
