/*
 * Forwards a main stream to a downstream while holding a companion subscriber, otherSubscriber,
 * that is built around this object. It extends AtomicInteger and hands each item and terminal
 * signal to SerialEmitter together with itself and the shared ErrorCollector. Demand that arrives
 * before the upstream subscription is kept in requested and passed on once onSubscribe installs
 * it.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class CompletableMergeSubscriber<T> extends AtomicInteger implements Subscriber2<T>, TimerListener {

    private static final long serialVersionUID = -4945480365982832967L;
    public final Subscriber2<? super T> downstream;
    public final AtomicLong requested;
    public final ErrorCollector errors;
    public final CompletionSubscriber3 otherSubscriber;
    public final AtomicReference<TimerListener> upstream;

    public CompletableMergeSubscriber(Subscriber2<? super T> downstream) {
        this.downstream = downstream;
        this.requested = new AtomicLong();
        this.upstream = new AtomicReference<TimerListener>();
        this.otherSubscriber = new CompletionSubscriber3(this);
        this.errors = new ErrorCollector();
    }

    @Override
    public void request(long n) {
        // Demand arriving before onSubscribe accumulates in requested; deferredRequest forwards it
        // once upstream holds a subscription.
        SubscriptionHelper.deferredRequest(upstream, requested, n);
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(upstream);
        // Cancelling from the downstream also stops the companion subscriber.
        SubscriptionHelper.cancel(otherSubscriber);
    }

    @Override
    public void onSubscribe(TimerListener s) {
        SubscriptionHelper.deferredSetOnce(upstream, requested, s);
    }

    @Override
    public void onNext(T t) {
        SerialEmitter.onNext(downstream, t, this, errors);
    }

    @Override
    public void onError(Throwable t) {
        // The companion is cancelled before the terminal signal goes out, so it cannot keep
        // running after the main stream ends.
        SubscriptionHelper.cancel(otherSubscriber);
        SerialEmitter.onError(downstream, t, this, errors);
    }

    @Override
    public void onComplete() {
        SubscriptionHelper.cancel(otherSubscriber);
        SerialEmitter.onComplete(downstream, this, errors);
    }

}
