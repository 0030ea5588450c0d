/*
 * Combines each source item with the latest value from another stream through the combiner.
 * subscribeActual subscribes the other stream first, so its value can be captured before source
 * items arrive. Downstream is wrapped in a SerializedSubscriber because both streams signal into
 * it.
 */
package app.ui;

public final class ZipWithObservable<T, U, R> extends SourceWrapper2<T, R> {
    public final ThrowingBiFunction<? super T, ? super U, ? extends R> combiner;
    public final Publisher2<? extends U> other;

    public ZipWithObservable(Publisher2<T> source, ThrowingBiFunction<? super T, ? super U, ? extends R> combiner, Publisher2<? extends U> other) {
        super(source);
        this.combiner = combiner;
        this.other = other;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super R> observer) {
        SerializedSubscriber serial = new SerializedSubscriber<>(observer);
        WithLatestFromSubscriber parent = new WithLatestFromSubscriber<>(serial, this.combiner);
        this.other.subscribe(new ForwardingSubscriber10(this, parent));
        this.source.subscribe(parent);
    }
}
