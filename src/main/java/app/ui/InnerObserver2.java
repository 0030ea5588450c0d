package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to one inner source of an eager concat-map and queues its values for the parent,
 * which drains the inner observers in order.
 */
public final class InnerObserver2<T> extends AtomicReference<StateListener2> implements Observer<T>, StateListener2 {

    private static final long serialVersionUID = -5417183359794346637L;

    public final ItemCallback4<T> parent;

    public final int prefetch;

    public SimpleQueue<T> queue;

    public volatile boolean done;

    public int fusionMode;

    public InnerObserver2(ItemCallback4<T> parent, int prefetch) {
        this.parent = parent;
        this.prefetch = prefetch;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.setOnce(this, d)) {
            if (d instanceof Subscription) {
                Subscription<T> qd = (Subscription<T>) d;
                // Fusion modes: 1 synchronous, 2 asynchronous, 4 only at a boundary.
                int m = qd.requestFusion(3 | 4);
                if (m == 1) {
                    fusionMode = m;
                    queue = qd;
                    done = true;
                    parent.onStart(this);
                    return;
                }
                if (m == 2) {
                    fusionMode = m;
                    queue = qd;
                    return;
                }
            }
            // A negative prefetch asks for an unbounded queue.
            queue = prefetch < 0 ? new LockFreeQueue<T>() : new RingBufferQueue<T>(prefetch);
        }
    }

    @Override
    public void onNext(T t) {
        if (fusionMode == 0) {
            parent.onItem(this, t);
        } else {
            parent.onFinish();
        }
    }

    @Override
    public void onError(Throwable t) {
        parent.onFailure(this, t);
    }

    @Override
    public void onComplete() {
        parent.onStart(this);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    public boolean isDone() {
        return done;
    }

    public void markDone() {
        done = true;
    }

    public SimpleQueue<T> getQueue() {
        return queue;
    }
}
