package app.ui;

public final class ObservableSubscribeOn2 extends ObservableBase2 {

    public final ObservableBase2 upstream;
    public final ObserverTarget operator;

    public ObservableSubscribeOn2(ObservableBase2 source, ObserverTarget scheduler) {
        this.upstream = source;
        this.operator = scheduler;
    }

    @Override
    public void subscribeConsumer(ThrowingConsumer s) {
        this.upstream.subscribeConsumer(s);
    }

    @Override protected void subscribeActual(Observer observer) {
        operator.subscribeObserver(observer);
    }
}
