/*
 * Turns observer callbacks into queue entries: onNext, onError and onComplete each wrap their
 * event with QueueNotification and offer it to the shared queue, in call order. The object itself
 * is an AtomicReference that holds the upstream StateListener2 set in onSubscribe. dispose offers
 * the DONE sentinel only when DisposableRefs.dispose returns true.
 */
package app.ui;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

public final class QueueSubscriber<T> extends AtomicReference<StateListener2> implements Observer<T>, StateListener2 {
    private static final long serialVersionUID = -4875965440900746268L;
    public final Queue<Object> queue;

    public static final Object DONE = new Object();
    
    public QueueSubscriber(Queue<Object> queue) {
        this.queue = queue;
    }

    @Override
    public void dispose() {
        if (DisposableRefs.dispose(this)) {
            queue.offer(DONE);
        }
    }

    @Override
    public boolean isDisposed2() {
        return get() == DisposableRefs.DISPOSED;
    }

    @Override
    public void onError(Throwable value) {
        queue.offer(QueueNotification.error(value));
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableRefs.set(this, d);
    }

    @Override
    public void onNext(T value) {
        queue.offer(QueueNotification.next(value));
    }

    @Override
    public void onComplete() {
        queue.offer(QueueNotification.complete());
    }
}
