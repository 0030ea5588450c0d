package app.ui;

/** Emits the element at the given index, or the default value if the source ends before it. */
public final class ElementAtObserver2<T> implements Observer<T>, StateListener2 {

    public final Observer<? super T> downstream;

    public final long index;

    public final T defaultValue;

    public StateListener2 upstream;

    public long count;

    public boolean done;

    public ElementAtObserver2(Observer<? super T> downstream, long index, T defaultValue) {
        this.downstream = downstream;
        this.index = index;
        this.defaultValue = defaultValue;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        long c = count;
        if (c == index) {
            done = true;
            upstream.dispose();
            downstream.onNext(t);
            downstream.onComplete();
            return;
        }
        count = c + 1;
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
        if (!done) {
            done = true;
            T v = defaultValue;
            if (v != null) {
                downstream.onNext(v);
            }
            downstream.onComplete();
        }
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
