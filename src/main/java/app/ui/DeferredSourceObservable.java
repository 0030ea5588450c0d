package app.ui;

public final class DeferredSourceObservable<T, U> extends ObservableBase<T> {

    public final SourcePublisher<T> source;

    public final TriggerPublisher<U> other;

    public DeferredSourceObservable(SourcePublisher<T> source, TriggerPublisher<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        other.subscribe(new AutoDisposeSubscriber<>(observer, source));
    }

}
