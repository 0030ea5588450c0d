/*
 * Wraps a result observer so that a held resource is passed to a consumer exactly when the result
 * ends or the subscription is disposed. The atomic value starts as the resource and is swapped for
 * this object itself, so only the first caller to swap gets the resource. With delayError set, the
 * consumer runs before downstream hears onSuccess or onError, and its failure becomes or joins
 * that error. Otherwise downstream is signalled first and the resource is released afterwards,
 * with consumer failures going to ErrorReporter2.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumingSubscriber<T, U> extends AtomicReference<Object> implements ResultObserver<T>, StateListener2 {
    private static final long serialVersionUID = -5331524057054083935L;
    public final ThrowingConsumer<? super U> consumer;
    public final boolean delayError;
    public final ResultObserver<? super T> downstream;
    public StateListener2 upstream;

    public ConsumingSubscriber(ResultObserver<? super T> downstream, U resource, boolean delayError, ThrowingConsumer<? super U> consumer) {
        super(resource);
        this.downstream = downstream;
        this.delayError = delayError;
        this.consumer = consumer;
    }

    /** Hands the held resource to the consumer, at most once. */
    public void disposeResource() {
        // Swapping in this object as a sentinel makes later calls see this and skip the consumer,
        // so dispose racing a terminal signal cannot release twice.
        Object andSet = getAndSet(this);
        if (andSet != this) {
            try {
                this.consumer.accept((U) andSet);
            } catch (Throwable th) {
                // Fatal throwables escape; any other consumer failure is reported, since no
                // downstream signal can carry it here.
                ExceptionUtils.rethrowFatal(th);
                ErrorReporter2.report(th);
            }
        }
    }

    @Override // app.ui.ResultObserver
    public void onSubscribe(StateListener2 disposable) {
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override // app.ui.ResultObserver
    public void onSuccess(T t) {
        this.upstream = DisposableHelper.DISPOSED;
        if (this.delayError) {
            Object obj = getAndSet(this);
            // The resource was already taken, by dispose, so downstream receives no signal at all.
            if (obj == this) {
                return;
            }
            try {
                this.consumer.accept((U) obj);
            } catch (Throwable th) {
                ExceptionUtils.rethrowFatal(th);
                // A failing consumer turns the success into an error, and onSuccess is never sent.
                this.downstream.onError(th);
                return;
            }
        }
        this.downstream.onSuccess(t);
        if (!this.delayError) {
            disposeResource();
        }
    }

    @Override // app.ui.ResultObserver
    public void onError(Throwable th) {
        this.upstream = DisposableHelper.DISPOSED;
        if (this.delayError) {
            Object obj = getAndSet(this);
            try {
                if (obj == this) {
                    return;
                }
                this.consumer.accept((U) obj);
            } catch (Throwable th2) {
                ExceptionUtils.rethrowFatal(th2);
                // Both failures reach downstream together, the upstream error first.
                th = new CompositeException(th, th2);
            }
        }
        this.downstream.onError(th);
        if (!this.delayError) {
            disposeResource();
        }
    }

    @Override // app.ui.StateListener2
    public void dispose() {
        // Upstream is cancelled before the resource is released.
        this.upstream.dispose();
        this.upstream = DisposableHelper.DISPOSED;
        disposeResource();
    }

    @Override // app.ui.StateListener2
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
