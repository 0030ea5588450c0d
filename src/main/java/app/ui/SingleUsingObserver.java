package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Relays the values of the source that SingleUsing built from a resource, and releases that
 * resource once: before the terminal signal when eager, after it otherwise, or on cancel.
 */
public final class SingleUsingObserver<T, D> extends AtomicBoolean implements Subscriber2<T>, TimerListener {
    private static final long serialVersionUID = 5904473792286235046L;
    public final Subscriber2<? super T> downstream;
    public final D resource;
    public final ThrowingConsumer<? super D> disposer;
    public final boolean eager;
    public TimerListener upstream;

    public SingleUsingObserver(Subscriber2<? super T> downstream, D resource, ThrowingConsumer<? super D> disposer, boolean eager) {
        this.downstream = downstream;
        this.resource = resource;
        this.disposer = disposer;
        this.eager = eager;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        if (this.eager) {
            Throwable inner = null;
            if (compareAndSet(false, true)) {
                try {
                    this.disposer.accept(this.resource);
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    inner = ex;
                }
            }
            this.upstream.cancel();
            this.downstream.onError(inner != null ? new CompositeException(t, inner) : t);
        } else {
            this.downstream.onError(t);
            this.upstream.cancel();
            disposeResource();
        }
    }

    @Override
    public void onComplete() {
        if (this.eager) {
            if (compareAndSet(false, true)) {
                try {
                    this.disposer.accept(this.resource);
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    this.downstream.onError(ex);
                    return;
                }
            }
            this.upstream.cancel();
            this.downstream.onComplete();
        } else {
            this.downstream.onComplete();
            this.upstream.cancel();
            disposeResource();
        }
    }

    @Override
    public void request(long n) {
        this.upstream.request(n);
    }

    @Override
    public void cancel() {
        disposeResource();
        this.upstream.cancel();
    }

    private void disposeResource() {
        if (compareAndSet(false, true)) {
            try {
                this.disposer.accept(this.resource);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                ErrorReporter2.report(ex);
            }
        }
    }
}
