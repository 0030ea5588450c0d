package app.ui;

import java.util.Iterator;

/** Maps each value of an observable onto an Iterable and emits the items of each in turn. */
public final class FlatMapSubscriber<T, R> implements Observer<T>, StateListener2 {

    final Observer<? super R> downstream;
    final ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper;

    StateListener2 upstream;

    public FlatMapSubscriber(Observer<? super R> downstream, ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T value) {
        if (upstream == DisposableHelper.DISPOSED) {
            return;
        }
        Iterator<? extends R> it;
        try {
            it = mapper.apply(value).iterator();
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.dispose();
            onError(ex);
            return;
        }
        for (;;) {
            boolean hasNext;
            R v;
            try {
                hasNext = it.hasNext();
                if (!hasNext) {
                    break;
                }
                v = ObjectHelper.requireNonNull(it.next(), "");
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }
            downstream.onNext(v);
            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (upstream == DisposableHelper.DISPOSED) {
            ErrorReporter2.report(e);
            return;
        }
        upstream = DisposableHelper.DISPOSED;
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (upstream == DisposableHelper.DISPOSED) {
            return;
        }
        upstream = DisposableHelper.DISPOSED;
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.dispose();
        upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }
}
