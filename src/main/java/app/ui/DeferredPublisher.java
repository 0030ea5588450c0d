/*
 * Creates per-subscriber state lazily. Each subscription calls the supplier once, then hands that
 * state, the generator and the disposer to a ScanSubscription, which is passed to the subscriber's
 * onSubscribe.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class DeferredPublisher<T, S> extends BasePublisher<T> {
    public final ThrowingBiFunction<S, ResultCallback17<T>, S> generator;
    public final ThrowingConsumer<? super S> disposer;
    public final Callable<S> supplier;

    public DeferredPublisher(Callable<S> callable, ThrowingBiFunction<S, ResultCallback17<T>, S> throwingBiFunction, ThrowingConsumer<? super S> throwingConsumer) {
        this.supplier = callable;
        this.generator = throwingBiFunction;
        this.disposer = throwingConsumer;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> subscriber2) {
        S state;
        try {
            state = this.supplier.call();
        } catch (Throwable th) {
            // Fatal throwables are rethrown. Any other supplier failure goes to the subscriber
            // through EmptySubscription, and in that case no ScanSubscription is created.
            ExceptionUtils.rethrowFatal(th);
            EmptySubscription.error(th, subscriber2);
            return;
        }
        subscriber2.onSubscribe(new ScanSubscription<>(subscriber2, this.generator, this.disposer, state));
    }
}
