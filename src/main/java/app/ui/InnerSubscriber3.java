/*
 * Subscribes to one inner source for a FlatMapMainSubscriber, buffering its values in a bounded
 * queue of prefetch size and asking the parent to drain. The object is itself the AtomicReference
 * holding its upstream subscription, set on subscribe and disposed by the method named drain.
 * Values and completion are dropped once the parent's index has moved past this one, while errors
 * always go to innerError.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class InnerSubscriber3<T, R> extends AtomicReference<StateListener2> implements Observer<R> {

    public final FlatMapMainSubscriber<T, R> parent;

    /**
     * Identifies which inner source this is; compared with the parent's index to tell if it is
     * still current.
     */
    public final long index;

    public final BoundedQueue2<R> queue;

    /**
     * Written on the inner source's thread and read by the parent's drain, hence volatile.
     */
    public volatile boolean done;

    @Override
    public final void onError(Throwable e) {
        this.parent.innerError(this, e);
    }

    @Override
    public final void onSubscribe(StateListener2 d) {
        DisposableHelper.setOnce(this, d);
    }

    public final void drain() {
        DisposableHelper.dispose(this);
    }

    // Values are only forwarded while this is still the parent's current inner source.
    @Override
    public final void onNext(R t) {
        if (this.index == this.parent.index) {
            // Queued before drain is called, so the parent finds the value when it runs.
            this.queue.offer(t);
            this.parent.drain();
        }
    }

    @Override
    public final void onComplete() {
        if (this.index == this.parent.index) {
            // Set before drain so the parent sees completion only after the values already queued.
            this.done = true;
            this.parent.drain();
        }
    }

    private static final long serialVersionUID = 3837284832786408377L;

    public InnerSubscriber3(FlatMapMainSubscriber<T, R> parent, long index, int prefetch) {
        this.parent = parent;
        this.index = index;
        this.queue = new BoundedQueue2<>(prefetch);
    }
}
