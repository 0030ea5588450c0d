package app.ui;

public final class DeferredSourceObservable<T, U> extends Observable3<T> {

    public final Publisher3<T> source;

    public final Publisher2<U> other;

    public DeferredSourceObservable(Publisher3<T> source, Publisher2<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        other.subscribe(new AutoDisposeSubscriber<>(observer, source));
    }

}
