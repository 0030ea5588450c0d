package app.ui;

/**
 * Subscribes to the source with an observer that is also given the stored value.
 *
 * @param <T> the value type

 */
public final class JustObservable<T> extends Observable3<T> {

    public final Publisher2<T> source;

    public final T value;

    public JustObservable(Publisher2<T> source, T value) {
        this.source = source;
        this.value = value;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        source.subscribe(new SingleValueObserver2<>(observer, value));
    }
}
