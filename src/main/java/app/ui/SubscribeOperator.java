/*
 * Wraps a source and, on each subscription, subscribes that source with a wrapping subscriber that
 * carries the four callbacks, so they run as the source's signals pass through to the downstream.
 */
package app.ui;

public final class SubscribeOperator<T> extends SourceWrapper2<T, T> {
    public final ThrowingConsumer<? super T> onNext;
    public final ThrowingConsumer<? super Throwable> onError;
    public final ThrowingRunnable onComplete;
    public final ThrowingRunnable onSubscribe;

    public SubscribeOperator(Publisher2<T> source, ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError, ThrowingRunnable onComplete, ThrowingRunnable onSubscribe) {
        super(source);
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override 
    protected void subscribeActual(Subscriber2<? super T> s) {
        // A Predicate2 downstream is cast and wrapped in DoOnSubscriber; any other goes to
        // OnEachSubscriber. Both get the same four callbacks.
        if (s instanceof Predicate2) {
            super.source.subscribe(new DoOnSubscriber<>((Predicate2) s, this.onNext, this.onError, this.onComplete, this.onSubscribe));
        } else {
            super.source.subscribe(new OnEachSubscriber<>(s, this.onNext, this.onError, this.onComplete, this.onSubscribe));
        }
    }
}
