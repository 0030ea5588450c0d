/*
 * Subscribing wraps the downstream observer in a FilteringObserver3 built with the stored
 * predicate (held in scheduler), then subscribes that wrapper to the source, so every item passes
 * through it.
 */
package app.ui;

public final class SubscribeOnObservable2<T> extends AbstractSource<T, T> {
    public final ThrowingPredicate<? super T> scheduler;

    public SubscribeOnObservable2(Source2<T> source,
                                  ThrowingPredicate<? super T> predicate) {
        super(source);
        scheduler = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> o) {
        source.subscribe(new FilteringObserver3<>(o, scheduler));
    }
}
