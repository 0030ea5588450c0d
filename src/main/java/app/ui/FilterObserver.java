package app.ui;

public final class FilterObserver<T> implements Observer<T>, StateListener2 {
    public final Observer<? super T> downstream;

    public final ThrowingPredicate<? super T> predicate;

    public StateListener2 upstream;

    public boolean done;

    /**
     * Constructs a FilterObserver by wrapping the given actual Observer and holding the
     * predicate reference. Items are passed on while the predicate holds; the first
     * item that fails it completes the sequence.
     * @param actual the actual downstream subscriber
     * @param predicate the predicate
     */
    public FilterObserver(Observer<? super T> actual,
                         ThrowingPredicate<? super T>  predicate) {
        this.downstream = actual;
        this.predicate = predicate;
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        if (DisposableHelper.validate(this.upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        boolean b;
        try {
            b = predicate.test(t);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            upstream.dispose();
            onError(ex);
            return;
        }
        if (!b) {
            done = true;
            upstream.dispose();
            downstream.onComplete();
            return;
        }
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }
}
