/*
 * Operator that, for each subscription, subscribes a DoOnNextSubscriber2 to the source. That
 * subscriber wraps the observer and the consumer.
 */
package app.ui;

public final class PredicateObservable<T> extends AbstractSource<T, T> {
    public final ThrowingConsumer<? super T> predicate;

    public PredicateObservable(Source2<T> source, ThrowingConsumer<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(Observer<? super T> t) {
        super.source.subscribe(new DoOnNextSubscriber2<>(t, this.predicate));
    }
}
