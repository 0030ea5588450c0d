/*
 * Operator that subscribes each subscriber to its source through a DelayedSubscriber built with
 * the stored delay amount and value.
 */
package app.ui;

public final class DelayedSingle<T> extends SourceWrapper2<T, T> {
    public final long delayAmount;
    public final T value;

    public DelayedSingle(Publisher2<T> source, long delayAmount, T value) {
        super(source);
        this.delayAmount = delayAmount;
        this.value = value;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        this.source.subscribe(new DelayedSubscriber<>(subscriber, this.delayAmount, this.value));
    }
}
