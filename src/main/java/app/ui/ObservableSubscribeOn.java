/*
 * Wraps a publisher so each subscriber gets items through a FilteringSubscriber holding the given
 * predicate; each subscription creates one such wrapper and subscribes it to the source.
 */
package app.ui;

public final class ObservableSubscribeOn<T> extends SourceWrapper2<T, T> {
    public final ThrowingPredicate<? super T> predicate;

    public ObservableSubscribeOn(Publisher2<T> observableSource2, ThrowingPredicate<? super T> throwingPredicate) {
        super(observableSource2);
        this.predicate = throwingPredicate;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber2) {
        super.source.subscribe(new FilteringSubscriber<>(subscriber2, this.predicate));
    }
}
