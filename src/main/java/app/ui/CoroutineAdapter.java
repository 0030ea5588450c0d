package app.ui;

public final class CoroutineAdapter<T> extends AbstractFlowableOperator<T, T> {

    public CoroutineAdapter(ObservableSource2<T> upstream) {
        super(upstream);
    }

    @Override
    protected void subscribeActual(Subscriber4<? super T> s) {
        source.subscribe(new BackpressureSubscriber<T>(s));
    }
}
