package app.ui;

/**
 * An observer that tests the values emitted by the upstream against a predicate and signals
 * {@code false} to the downstream as soon as a value fails it, or {@code true} if the upstream
 * completes with every value passing.
 *
 * @param <T> the element type of the upstream source
 */
public final class FilterSubscriber2<T> implements Observer<T>, Disposable {

    public final ResultObserver<? super Boolean> downstream;

    public final Predicate2<? super T> predicate;

    public Disposable upstream;

    public boolean done;

    public FilterSubscriber2(ResultObserver<? super Boolean> downstream, Predicate2<? super T> predicate) {
        this.downstream = downstream;
        this.predicate = predicate;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxPlugins.onError(t);
            return;
        }
        done = true;

        downstream.onError(t);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T value) {
        if (done) {
            return;
        }

        boolean b;

        try {
            b = predicate.test(value);
        } catch (Throwable ex) {
            ErrorLogger.rethrowFatal(ex);
            upstream.dispose();
            onError(ex);
            return;
        }

        if (!b) {
            done = true;
            upstream.dispose();

            downstream.onSuccess(false);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;

        downstream.onSuccess(true);
    }
}
