/*
 * Wraps an ObservableBase2 and an Observable. ThrowingConsumer subscriptions go straight to the
 * wrapped upstream, while Observer subscriptions go to the held Observable instead.
 */
package app.ui;

public final class ObservableSubscribeOn2 extends ObservableBase2 {

    public final ObservableBase2 upstream;
    public final Observable operator;

    public ObservableSubscribeOn2(ObservableBase2 source, Observable scheduler) {
        this.upstream = source;
        this.operator = scheduler;
    }

    @Override
    public void subscribeActual(ThrowingConsumer s) {
        this.upstream.subscribeActual(s);
    }

    @Override protected void subscribeActual(Observer observer) {
        operator.subscribe(observer);
    }
}
