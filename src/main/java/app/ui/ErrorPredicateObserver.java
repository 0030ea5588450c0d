package app.ui;

/** Turns an error that the predicate accepts into completion; other errors pass on. */
public final class ErrorPredicateObserver<T> implements ResultCallback11<T>, StateListener2 {

    public final ResultCallback11<? super T> downstream;

    public final ThrowingPredicate<? super Throwable> predicate;

    public StateListener2 upstream;

    public ErrorPredicateObserver(ResultCallback11<? super T> downstream, ThrowingPredicate<? super Throwable> predicate) {
        this.downstream = downstream;
        this.predicate = predicate;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable error) {
        boolean complete;
        try {
            complete = predicate.test(error);
        } catch (Throwable ex) {
            FatalErrors.throwIfFatal(ex);
            downstream.onError(new CompositeException(error, ex));
            return;
        }
        if (complete) {
            downstream.onComplete();
        } else {
            downstream.onError(error);
        }
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }
}
