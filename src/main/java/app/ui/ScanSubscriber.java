package app.ui;

/** Emits the seed, then the running result of folding each value into it. */
public final class ScanSubscriber<T, R> implements Observer<T>, StateListener2 {

    final Observer<? super R> downstream;
    final ThrowingBiFunction<R, ? super T, R> accumulator;

    R value;
    StateListener2 upstream;
    boolean done;

    public ScanSubscriber(Observer<? super R> downstream, ThrowingBiFunction<R, ? super T, R> accumulator, R seed) {
        this.downstream = downstream;
        this.accumulator = accumulator;
        this.value = seed;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
            downstream.onNext(value);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        R next;
        try {
            next = ObjectHelper.requireNonNull(accumulator.apply(value, t), "");
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            upstream.dispose();
            onError(e);
            return;
        }
        value = next;
        downstream.onNext(next);
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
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
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }
}
