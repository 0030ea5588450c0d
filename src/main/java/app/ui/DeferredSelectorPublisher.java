/*
 * Lets a selector function build the result publisher from a multicast view of the upstream
 * source. Each subscription creates its own MulticastProcessor, subscribes the subscriber to the
 * selector's output, and only then connects the upstream source to the processor.
 */
package app.ui;

public final class DeferredSelectorPublisher<T, R> extends SourceWrapper2<T, R> {

    public final ThrowingFunction<? super Flowable<T>, ? extends Publisher2<? extends R>> selector;

    public final int bufferSize;

    public final boolean replayLatest;

    public DeferredSelectorPublisher(Publisher2<T> source,
                                     ThrowingFunction<? super Flowable<T>, ? extends Publisher2<? extends R>> selector,
                                     int bufferSize, boolean replayLatest) {
        super(source);
        this.selector = selector;
        this.bufferSize = bufferSize;
        this.replayLatest = replayLatest;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super R> s) {
        // A new processor is made for each subscription, with the configured buffer size and
        // replay-latest setting, so separate subscribers never share upstream items.
        MulticastProcessor<T> processor = new MulticastProcessor<T>(bufferSize, replayLatest);

        Publisher2<? extends R> target;

        try {
            target = NullChecks.requireNonNull(selector.apply(processor), StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xfffff87b), (short) (SeedGenerator.seedInt() ^ 0xffffd3a9)));
        } catch (Throwable ex) {
            // Fatal errors are rethrown; any other failure, including a null publisher from the
            // selector, is sent to the subscriber, and upstream is never subscribed.
            FatalErrors.throwIfFatal(ex);
            ErrorSignals.error(ex, s);
            return;
        }

        CancellableSubscriber3<R> cancellableSubscriber3 = new CancellableSubscriber3<R>(s, processor);
        target.subscribe(cancellableSubscriber3);

        // Upstream is connected last, so the consumers set up by the selector are already attached
        // when items start flowing.
        super.source.subscribe(processor);
    }
}
