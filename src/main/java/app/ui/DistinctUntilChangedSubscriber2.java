package app.ui;

/** Passes on a value only when its key differs from the key of the value before it. */
public final class DistinctUntilChangedSubscriber2<T, K> implements Observer<T>, StateListener2 {

    final Observer<? super T> downstream;
    final ThrowingFunction<? super T, K> keySelector;
    final ThrowingBiPredicate<? super K, ? super K> comparer;

    StateListener2 upstream;
    boolean done;
    boolean hasValue;
    K lastKey;

    public DistinctUntilChangedSubscriber2(Observer<? super T> downstream, ThrowingFunction<? super T, K> keySelector,
                                           ThrowingBiPredicate<? super K, ? super K> comparer) {
        this.downstream = downstream;
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        K key;
        try {
            key = keySelector.apply(t);
            if (hasValue) {
                boolean equal = comparer.test(lastKey, key);
                lastKey = key;
                if (equal) {
                    return;
                }
            } else {
                hasValue = true;
                lastKey = key;
            }
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.dispose();
            onError(ex);
            return;
        }
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            ErrorReporter2.report(e);
            return;
        }
        done = true;
        downstream.onError(e);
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
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }
}
