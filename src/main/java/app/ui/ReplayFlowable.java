/*
 * Wraps a Flowable as a connectable source that shares one upstream subscription. create sets up a
 * shared connection reference and an AtomicSubscriber2 around it. Subscribers are routed to that
 * AtomicSubscriber2. connect reuses or replaces the current SubscriptionRelay and hands it to the
 * caller's consumer. It subscribes the relay to the Flowable only on the first connect of that
 * relay.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplayFlowable<T> extends BaseObservable<T> implements PresenterSource<T> {
    public static final long FLAG_NONE = Long.MIN_VALUE;

    public final Publisher2<T> source;
    public final Publisher2<T> output;
    /**
     * Holds the current relay; create shares it with AtomicSubscriber2, and connect swaps it by
     * compare-and-set.
     */
    public final AtomicReference<SubscriptionRelay<T>> connection;
    public final int bufferSize;

    private ReplayFlowable(Publisher2<T> source, Publisher2<T> output,
                          AtomicReference<SubscriptionRelay<T>> connection, int bufferSize) {
        this.source = source;
        this.output = output;
        this.connection = connection;
        this.bufferSize = bufferSize;
    }

    public static <T> BaseObservable<T> create(Flowable<T> source, int bufferSize) {
        AtomicReference<SubscriptionRelay<T>> connection = new AtomicReference<>();
        AtomicSubscriber2 atomicSubscriber = new AtomicSubscriber2(connection, bufferSize);
        // Note the argument order: the AtomicSubscriber2 becomes the source field that subscribers
        // attach to, and the Flowable becomes output, which connect subscribes to.
        ReplayFlowable<T> replayFlowable = new ReplayFlowable<>(atomicSubscriber, source,
                connection, bufferSize);
        // The wrapper goes through the assembly hook before it is returned.
        BaseObservable<T> rlShared = ErrorReporter2.onAssembly(replayFlowable);
        return rlShared;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> observer) {
        // Subscribers attach to the AtomicSubscriber2, not directly to the Flowable.
        source.subscribe(observer);
    }

    @Override
    public Publisher2<T> createPresenter() {
        return output;
    }

    @Override
    public void connect(ThrowingConsumer<? super StateListener2> connect) {
        SubscriptionRelay<T> p;
        // Reuse the current connection unless it is missing or already disposed.
        for (;;) {
            p = connection.get();

            if (p == null || p.isDisposed2()) {
                SubscriptionRelay<T> u = new SubscriptionRelay<>(connection, this.bufferSize);
                // A failed swap means another thread installed a relay first; the loop reads it
                // again instead of overwriting it.
                if (!connection.compareAndSet(p, u)) {
                    continue;
                }
                p = u;
            }

            break;
        }
        // Only the first connect on a given relay wins the once flag; get() skips the
        // compare-and-set when it is already set. Later connects still receive the relay but do
        // not resubscribe it.
        boolean doConnect = !p.once.get() && p.once.compareAndSet(false, true);
        try {
            // The consumer receives the relay before it is subscribed upstream, so it can capture
            // the relay before any items flow.
            connect.accept(p);
        } catch (Throwable ex) {
            // Fatal errors are rethrown unchanged; any other error is wrapped and thrown.
            ExceptionUtils.rethrowFatal(ex);
            throw ExceptionUtil.wrapException(ex);
        }

        if (doConnect) {
            output.subscribe(p);
        }
    }
}
