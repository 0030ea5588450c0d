/*
 * Operator that subscribes its source with a FilteringSubscriber2 wrapping the observer and the
 * predicate, making a new one for each subscription.
 */
package app.ui;

public final class ObservableCombineWith<T> extends AbstractSource<T, T> {
    public final ThrowingPredicate<? super T> other;

    public ObservableCombineWith(Source2<T> source, ThrowingPredicate<? super T> other) {
        super(source);
        this.other = other;
    }

    @Override // app.ui.Observable
    public void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new FilteringSubscriber2<>(observer, this.other));
    }
}
