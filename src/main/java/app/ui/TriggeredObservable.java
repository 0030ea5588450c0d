/*
 * Wraps a source together with a second source: each subscriber is wrapped in a
 * SerializedObserver, and the main source is subscribed with an AtomicObserver2 that holds that
 * observer and the secondary source.
 */
package app.ui;

public final class TriggeredObservable<T> extends AbstractSource<T, T> {
    public final Source2<?> secondarySource;

    public TriggeredObservable(Source2<T> source, Source2<?> source2) {
        super(source);
        this.secondarySource = source2;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        SerializedObserver<T> serialized = new SerializedObserver<>(observer);
        this.source.subscribe(new AtomicObserver2<>(serialized, this.secondarySource));
    }
}
