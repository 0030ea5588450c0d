package app.ui;

import java.util.concurrent.Callable;

public final class CallableSingle extends Observable {
    public final Callable callable;
    public final ThrowingFunction mapper;

    public CallableSingle(Callable callable, ThrowingFunction mapper) {
        this.callable = callable;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        ObservableBase observable;
        Source source;
        try {
            observable = (ObservableBase) callable.call();
            source = (Source) mapper.apply(observable);
        } catch (Throwable error) {
            ExceptionUtils.rethrowFatal(error);
            ErrorDispatcher2.dispatch(error, observer);
            return;
        }
        SafeObserver safeObserver = new SafeObserver(observer);
        source.subscribe(safeObserver);
        observable.attach(new SubscriptionConsumer(this, safeObserver));
    }
}
