package app.ui;

/** An operator over one upstream ObservableSource2 whose subscribers are Subscriber4s. */
public abstract class AbstractFlowableOperator<T, R> {

    protected final ObservableSource2<T> source;

    public AbstractFlowableOperator(ObservableSource2<T> source) {
        this.source = source;
    }

    public final void subscribe(Subscriber4<? super R> subscriber) {
        subscribeActual(subscriber);
    }

    protected abstract void subscribeActual(Subscriber4<? super R> subscriber);
}
