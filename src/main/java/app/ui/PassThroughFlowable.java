package app.ui;

public final class PassThroughFlowable<T> extends BaseObservable2<T, T> {
    public PassThroughFlowable(ValueSource<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> tSubscriber) {
        source.subscribe(tSubscriber);
    }
}
