/*
 * When run, emits a single 0L and then completes, but only if a valid request arrived first;
 * otherwise run signals an error. The AtomicReference value holds the scheduled resource, so
 * cancel disposes it and run sends nothing once it is disposed.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class IntervalEmitter extends AtomicReference<StateListener2> implements TimerListener, Runnable {

    private static final long serialVersionUID = -2809475196591179431L;

    public final Subscriber2<? super Long> downstream;

    public volatile boolean fired;

    public IntervalEmitter(Subscriber2<? super Long> downstream) {
        this.downstream = downstream;
    }

    public void setDisposable(StateListener2 d) {
        DisposableHelper.set(this, d);
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // Only whether a valid request was made is recorded; the requested amount is dropped.
            fired = true;
        }
    }

    @Override
    public void cancel() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void run() {
        if (get() != DisposableHelper.DISPOSED) {
            if (fired) {
                downstream.onNext(0L);
                downstream.onComplete();
            } else {
                downstream.onError(new ApplicationException(StringDecryptor.decryptMix("", (short) (26332 ^ SeedGenerator2.nextInt()))));
            }
            // Replaces the held resource with the terminated marker after the one terminal signal.
            lazySet(ErrorDispatcher2.TERMINATED);
        }
    }
}
