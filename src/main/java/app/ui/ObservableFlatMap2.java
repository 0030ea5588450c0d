/*
 * Wraps a source so each subscriber is reached through a SubscriptionObserver2 built with the
 * given executor; subscribeActual only creates that wrapper and subscribes it upstream.
 */
package app.ui;

public final class ObservableFlatMap2<T> extends BaseObservable2<T, T> {
    public final TimedExecutor executor;

    public ObservableFlatMap2(Source<T> observableSource, TimedExecutor timedExecutor) {
        super(observableSource);
        this.executor = timedExecutor;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        super.source.subscribe(new SubscriptionObserver2<>(observer, this.executor));
    }
}
