package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/** Passes every signal on and runs the action once, after the end of the sequence or on dispose. */
public final class SerialDrainSubscriber<T> extends AtomicInteger implements Observer<T>, StateListener2 {

    final Observer<? super T> downstream;
    final ThrowingRunnable onFinally;

    StateListener2 upstream;

    public SerialDrainSubscriber(Observer<? super T> downstream, ThrowingRunnable onFinally) {
        this.downstream = downstream;
        this.onFinally = onFinally;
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
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
        runFinally();
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
        runFinally();
    }

    @Override
    public void dispose() {
        upstream.dispose();
        runFinally();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    void runFinally() {
        if (compareAndSet(0, 1)) {
            try {
                onFinally.run();
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                ErrorReporter2.report(ex);
            }
        }
    }
}
