package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancellableSubscriber2<T> extends AtomicBoolean implements Observer<T>, StateListener2 {
    private static final long serialVersionUID = 1015244841293359600L;
    public final Observer<? super T> downstream;
    public StateListener2 upstream;
    public final TimedExecutor scheduler;

    public CancellableSubscriber2(Observer<? super T> downstream, TimedExecutor scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void dispose() {
        if (compareAndSet(false, true)) {
            scheduler.execute(new DisposeTask(this));
        }
    }

    @Override
    public boolean isDisposed2() {
        return get();
    }

    @Override
    public void onError(Throwable e) {
        if (get()) {
            ErrorReporter2.report(e);
        } else {
            downstream.onError(e);
        }
    }

    @Override
    public void onSubscribe(StateListener2 upstream) {
        if (UpstreamValidator.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T value) {
        if (!get()) {
            downstream.onNext(value);
        }
    }

    @Override
    public void onComplete() {
        if (!get()) {
            downstream.onComplete();
        }
    }
}
