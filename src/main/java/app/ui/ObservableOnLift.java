/*
 * Lifts a wrapped source through a ThrowingPredicate. The subscriber's type chooses the wrapper: a
 * Predicate2 subscriber gets FilterSubscriber5, and any other gets FilteringSubscriber, each
 * holding the subscriber and the predicate.
 */
package app.ui;

public final class ObservableOnLift<T> extends SourceWrapper2<T, T> {
    public final ThrowingPredicate<? super T> operator;

    public ObservableOnLift(Publisher2<T> publisher2, ThrowingPredicate<? super T> throwingPredicate) {
        super(publisher2);
        this.operator = throwingPredicate;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber2) {
        if (subscriber2 instanceof Predicate2) {
            super.source.subscribe(new FilterSubscriber5<T>((Predicate2<? super T>) subscriber2, this.operator));
        } else {
            super.source.subscribe(new FilteringSubscriber<T>(subscriber2, this.operator));
        }
    }
}
