package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimestampedSubscriber<T> implements Subscriber2<T>, TimerListener {
    public final Subscriber2<? super TimedValue2<T>> downstream;
    public long lastTime;
    public final TimedExecutor scheduler;
    public TimerListener upstream;
    public final TimeUnit unit;

    public TimestampedSubscriber(Subscriber2<? super TimedValue2<T>> actual, TimeUnit unit, TimedExecutor scheduler) {
        this.downstream = actual;
        this.scheduler = scheduler;
        this.unit = unit;
    }

    @Override
    public void onSubscribe(TimerListener d) {
        if (SubscriptionHelper.validate(this.upstream, d)) {
            this.lastTime = this.scheduler.currentTime(this.unit);
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        long now = this.scheduler.currentTime(this.unit);
        long delta = now - this.lastTime;
        this.lastTime = now;
        this.downstream.onNext(new TimedValue2<>(t, delta, this.unit));
    }

    @Override
    public void onError(Throwable t) {
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }

    @Override
    public void request(long n) {
        this.upstream.request(n);
    }
}
