/*
 * Subscribes to the wrapped source through a wrapper that pairs the downstream subscriber with the
 * stored consumer; a subscriber that also implements Predicate2 gets the conditional wrapper, any
 * other the plain one.
 */
package app.ui;

public final class LiftingObservable<T> extends SourceWrapper2<T, T> {
    public final ThrowingConsumer<? super T> downstream;

    public LiftingObservable(Publisher2<T> source, ThrowingConsumer<? super T> consumer) {
        super(source);
        this.downstream = consumer;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        if (s instanceof Predicate2) {
            this.source.subscribe(new DoOnNextConditionalSubscriber<>((Predicate2) s, this.downstream));
        } else {
            this.source.subscribe(new DoOnNextSubscriber<>(s, this.downstream));
        }
    }
}
