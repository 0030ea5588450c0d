package app.ui;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimeoutRunnable implements Runnable {

    public final TimedSubscription request;

    public final AtomicBoolean fired;

    public final DisposableGroup analytics;

    public final CompletionObserver observer;

    public TimeoutRunnable(TimedSubscription request, AtomicBoolean fired, DisposableGroup analytics, CompletionObserver observer) {
        this.request = request;
        this.fired = fired;
        this.analytics = analytics;
        this.observer = observer;
    }

    @Override
    public void run() {
        if (this.fired.compareAndSet(false, true)) {
            this.analytics.clear();

            if (request.observeScheduler == null) {
                observer.onError(new TimeoutException());
            } else {
                request.observeScheduler.onResult(new ErrorCallbackAdapter(this));
            }
        }
    }
}
