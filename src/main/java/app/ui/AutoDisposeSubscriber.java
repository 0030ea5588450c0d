/*
 * Waits for a trigger stream before subscribing the downstream observer to source through a
 * ReferenceObserver. The first item or completion from the trigger makes that switch, and an error
 * from the trigger goes straight downstream instead. The done flag lets only one of these happen;
 * errors that arrive after it is set go to ErrorHooks. The object's own AtomicReference value is
 * what dispose and isDisposed2 act on.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class AutoDisposeSubscriber<T, U> extends AtomicReference<StateListener2> implements Subscriber2<U>, StateListener2 {
    private static final long serialVersion = -8565274649390031272L;
    public final Publisher3<T> source;
    public TimerListener upstream;
    public boolean done;
    public final ResultObserver<? super T> downstream;

    public AutoDisposeSubscriber(ResultObserver<? super T> DownS, Publisher3<T> Source) {
        downstream = DownS;
        source = Source;
    }

    @Override
    public void onSubscribe(TimerListener UpS) {
        // Only a subscription that passes validation is kept. It requests an unbounded number of
        // items, since a single signal is enough to trigger the switch.
        if (SubscriptionChecks.validate(upstream, UpS)) {
            upstream = UpS;
            downstream.onSubscribe(this);
            UpS.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void dispose() {
        upstream.cancel();
        DisposableUtil.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableUtil.isDisposed(get());
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            ErrorHooks.onError(e);
        } else {
            done = true;
            downstream.onError(e);
        }
    }

    @Override
    public void onNext(U ignore) {
        // The trigger is cancelled before switching, so it sends nothing more after the first
        // item.
        upstream.cancel();
        onComplete();
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        source.subscribe(new ReferenceObserver<>(this, downstream));
    }
}
