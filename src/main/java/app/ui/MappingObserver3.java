package app.ui;

/**
 * Maps the value of a source of at most one value onto a second such source and combines the two
 * values into the result.
 */
public final class MappingObserver3<T, U, R> implements ResultCallback11<T>, StateListener2 {

    final ThrowingFunction<? super T, ? extends Source<? extends U>> mapper;
    final ZipSingleObserver<T, U, R> inner;

    public MappingObserver3(ResultCallback11<? super R> downstream,
                            ThrowingFunction<? super T, ? extends Source<? extends U>> mapper,
                            ThrowingBiFunction<? super T, ? super U, ? extends R> combiner) {
        this.mapper = mapper;
        this.inner = new ZipSingleObserver<T, U, R>(downstream, combiner);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.setOnce(inner, d)) {
            inner.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        Source<? extends U> next;
        try {
            next = ObjectHelper.requireNonNull(mapper.apply(value), "");
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            inner.downstream.onError(ex);
            return;
        }
        if (DisposableHelper.replace(inner, null)) {
            inner.value = value;
            next.subscribe(inner);
        }
    }

    @Override
    public void onError(Throwable e) {
        inner.downstream.onError(e);
    }

    @Override
    public void onComplete() {
        inner.downstream.onComplete();
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(inner);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(inner.get());
    }
}
