package app.ui;

import java.util.concurrent.TimeUnit;

public final class RetryTimerFactory implements ValueProvider3 {
    public final int count;
    public final TimedExecutor scheduler;
    public final long time;
    public final TimeUnit unit;

    public RetryTimerFactory(int count2, long time2, TimeUnit unit2, TimedExecutor scheduler2) {
        this.count = count2;
        this.time = time2;
        this.unit = unit2;
        this.scheduler = scheduler2;
    }

    @Override
    public Subscriber3 provide() {
        return new TimedSizeBuffer<>(this.count, this.time, this.unit, this.scheduler);
    }
}
