/*
 * Passes a source's items to a subscriber while also subscribing to a second publisher, with both
 * routed through one CompletableMergeSubscriber.
 */
package app.ui;

public final class MergeWithObservable<T, U> extends AbstractFlowableOperator<T, T> {

     public final Publisher2<? extends U> other;

    public MergeWithObservable(Publisher2<T> source, Publisher2<? extends U> other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        // The subscriber gets the merge subscriber as its subscription before either upstream
        // starts. other is subscribed before source, so signals from other can arrive first.
        CompletableMergeSubscriber<T> establish = new CompletableMergeSubscriber<>(subscriber);
        subscriber.onSubscribe(establish);
        other.subscribe(establish.otherSubscriber);
        source.subscribe(establish);
    }

}
