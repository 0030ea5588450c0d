package app.ui;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

public final class QueueSubscriber4<T> extends AtomicReference<TimerListener> implements Subscriber2<T>, TimerListener {
    private static final long serialVersionUID = -4875965440900746268L;

    public static final Object COMPLETED = new Object();

    public final Queue<Object> queue;

    public QueueSubscriber4(Queue<Object> queue) {
        this.queue = queue;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.setOnce(this, s)) {
            queue.offer(NotificationLite.subscription(this));
        }
    }

    @Override
    public void onNext(T t) {
        queue.offer(NotificationLite.next(t));
    }

    @Override
    public void onError(Throwable t) {
        queue.offer(NotificationLite.error(t));
    }

    @Override
    public void onComplete() {
        queue.offer(NotificationLite.complete());
    }

    @Override
    public void request(long n) {
        get().request(n);
    }

    @Override
    public void cancel() {
        if (SubscriptionHelper.cancel(this)) {
            queue.offer(COMPLETED);
        }
    }

    public boolean isCancelled() {
        return get() == SubscriptionHelper.CANCELLED;
    }
}
