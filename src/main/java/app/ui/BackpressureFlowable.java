/*
 * Subscribes the source through one wrapper subscriber chosen by strategy, and hands that wrapper
 * to the downstream before the source starts. LATEST, VALUE, DROP and NULL_CHECK each get their
 * own subscriber class; any other mode gets a buffered one sized by bufferSize().
 */
package app.ui;

/**
 * Applies a backpressure strategy on an source and outputs it via a Flowable.
 */
public final class BackpressureFlowable<T> extends Flowable<T> {

    public final FlowableSource<T> source;
    public final BackpressureMode strategy;

    public BackpressureFlowable(final FlowableSource<T> source,
            final BackpressureMode strategy) {
        this.source = source;
        this.strategy = strategy;
    }

    @Override
    public void subscribeActual(final Subscriber2<? super T> subscriber) {
        AbstractSubscriber2<T> sub;
        // A new wrapper is made on every subscribe call, so no state is shared between
        // subscribers.
        switch (strategy) {
        case LATEST:
            sub = new LatestValueSubscriber<T>(subscriber);
            break;
        case VALUE:
            sub = new ResumeSubscriber<T>(subscriber);
            break;
        case DROP:
            sub = new SilentEmitter<T>(subscriber);
            break;
        case NULL_CHECK:
            sub = new NullCheckSubscriber<T>(subscriber);
            break;
        default:
            sub = new BufferedDrainSubscriber<T>(subscriber, bufferSize());
        }
        // Giving the downstream the wrapper first lets it request or cancel before any value can
        // arrive.
        subscriber.onSubscribe(sub);

        try {
            source.subscribe(sub);
        } catch (final Throwable e) {
            // Fatal errors are rethrown; any other failure from subscribing is passed to the
            // wrapper's onError instead of being thrown to the caller.
            ExceptionUtils.rethrowFatal(e);
            sub.onError(e);
        }
    }

}
