/*
 * Observer that passes subscription straight on to the next observer, but moves the error and
 * completion signals onto the configured scheduler. Each handle returned by the scheduler is
 * handed to sink.isPaused, the same sink given to next in onSubscribe.
 */
package app.ui;

public class RetryObserver implements CompletionObserver {
    public final DelayedSubscribe config;
    public final DisposableGroup sink;
    public final CompletionObserver next;

    public RetryObserver(DelayedSubscribe config, DisposableGroup sink, CompletionObserver next) {
        this.config = config;
        this.sink = sink;
        this.next = next;
    }

    @Override
    public void onSubscribe(StateListener2 stateListener2) {
        sink.isPaused(stateListener2);
        next.onSubscribe(sink);
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are scheduled with no delay unless delayError is set. With delay 5, unit seconds
        // and delayError false, an error goes out at once while completion waits 5 seconds.
        final StateListener2 stateListener2 = (config.scheduler)
                .schedule(new ErrorNotifier2(this, throwable), (!config.delayError) ? 0 : config.delay, config.unit);
        sink.isPaused(stateListener2);
    }

    @Override
    public void onComplete() {
        final StateListener2 stateListener2 =
                (config.scheduler).schedule(new CompleteRunnable(this), config.delay, config.unit);
        sink.isPaused(stateListener2);
    }
}
