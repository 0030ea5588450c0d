package app.ui;

import java.util.concurrent.TimeUnit;

/**
 * Observer that wraps each upstream value in a TimedValue2 with the time elapsed since the
 * previous value. The first value measures from subscription time, and times are read from the
 * given scheduler in the given unit. Errors and completion pass straight through, and disposal is
 * delegated upstream.
 */
public final class TimeIntervalOperator<T> implements Observer<T>, StateListener2 {
    public final Observer<? super TimedValue2<T>> downstream;
    public final TimedExecutor scheduler;
    public final TimeUnit unit;
    public StateListener2 upstream;
    public long startTime;

    public TimeIntervalOperator(Observer<? super TimedValue2<T>> observer, TimeUnit unit, TimedExecutor scheduler) {
        this.downstream = observer;
        this.scheduler = scheduler;
        this.unit = unit;
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Accepts only a valid first subscription. The start time is recorded before downstream is
        // subscribed, so the first interval starts from subscription.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.startTime = this.scheduler.currentTime(this.unit);
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        // For example, a subscription at 100 ms followed by values at 150 and 190 gives intervals
        // of 50 and 40.
        long now = this.scheduler.currentTime(this.unit);
        long last = this.startTime;
        this.startTime = now;
        this.downstream.onNext(new TimedValue2<>(t, now - last, this.unit));
    }

    @Override
    public void onError(Throwable throwable) {
        this.downstream.onError(throwable);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }
}
