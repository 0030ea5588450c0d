/*
 * Delays a source's items: each subscribe wraps the subscriber in a BufferOverflowSubscriber built
 * from the scheduler, unit and delay. Nothing reaches the source until someone subscribes.
 */
package app.ui;

public final class ObservableDelay<T> extends SourceWrapper2<T, T> {

    public final long delayMillis;

    public final ThrowingRunnable scheduler;

    public final DelayUnit unit;

    public ObservableDelay(Publisher2<T> source, long delayMillis, ThrowingRunnable scheduler, DelayUnit unit) {
        super(source);
        this.delayMillis = delayMillis;
        this.scheduler = scheduler;
        this.unit = unit;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        source.subscribe(new BufferOverflowSubscriber<T>(subscriber, scheduler, unit, delayMillis));
    }
}
