package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches every signal of a source in the inherited ChunkedList and wakes the registered
 * QueueDrainer readers after each one. Readers live in a copy-on-write array swapped by
 * compare-and-set, and add and remove retry until their swap succeeds. On error or completion the
 * array is exchanged for TERMINATED_ARRAY, which hands back the last readers to notify and makes
 * later add calls fail. connect subscribes this object to the source.
 */
public final class SourceCacheState<T> extends ChunkedList implements Observer<T> {
    /**
     * The two empty arrays are told apart by identity: TERMINATED_ARRAY marks the end, while
     * EMPTY_ARRAY only means no readers.
     */
    public static final QueueDrainer[] EMPTY_ARRAY = new QueueDrainer[0];
    public static final QueueDrainer[] TERMINATED_ARRAY = new QueueDrainer[0];
    /**
     * Not volatile; it depends on the source's signals arriving one at a time.
     */
    public boolean done;
    public final Observable<? extends T> source;
    public final AtomicReference<QueueDrainer<T>[]> subscribers;
    public final DisposableHolder2 resources;
    /**
     * Volatile so that other threads see a finished connect.
     */
    public volatile boolean connected;

    @SuppressWarnings("unchecked")
    public SourceCacheState(Observable<? extends T> source, int n) {
        super(n);
        this.source = source;
        this.subscribers = new AtomicReference<QueueDrainer<T>[]>(EMPTY_ARRAY);
        this.resources = new DisposableHolder2();
    }

    /**
     * Removes the first reader equal to subscription; a reader that is not present, or an empty or
     * terminated array, leaves everything unchanged.
     */
    public void remove(QueueDrainer<T> subscription) {
        QueueDrainer[] currentSubscribers;
        QueueDrainer[] newSubscribers;

        do {
            currentSubscribers = this.subscribers.get();
            int len = currentSubscribers.length;
            if (len == 0) {
                return;
            } else {
                int index = -1;
                int i = 0;
                while (true) {
                    if (i >= len) {
                        break;
                    } else if (currentSubscribers[i].equals(subscription)) {
                        index = i;
                        break;
                    } else {
                        i++;
                    }
                }
                if (index < 0) {
                    return;
                } else if (len == 1) {
                    newSubscribers = EMPTY_ARRAY;
                } else {
                    // Example: removing index 1 from [a, b, c] copies a, then c into a new
                    // two-slot array, giving [a, c].
                    newSubscribers = new QueueDrainer[(len - 1)];
                    System.arraycopy(currentSubscribers, 0, newSubscribers, 0, index);
                    System.arraycopy(currentSubscribers, index + 1, newSubscribers, index, (len - index) - 1);
                }
            }
        } while (!this.subscribers.compareAndSet(currentSubscribers, newSubscribers));
    }

    @Override
    public void onError(Throwable t) {
        if (!this.done) {
            this.done = true;
            // This is the ChunkedList append of the error notification, not the overload that
            // registers readers.
            add(NotificationLite.error(t));
            this.resources.dispose();
            // getAndSet closes registration and returns the final readers, each of which is told
            // to emit the terminal signal.
            for (QueueDrainer<T> subscription : this.subscribers.getAndSet(TERMINATED_ARRAY)) {
                subscription.emit();
            }
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        this.resources.update(d);
    }

    public void connect() {
        // Subscribing may deliver signals synchronously, before connected becomes true.
        this.source.subscribe(this);
        this.connected = true;
    }

    @SuppressWarnings("unchecked")
    public boolean add(QueueDrainer<T> subscription) {
        QueueDrainer[] currentSubscribers;
        QueueDrainer[] newSubscribers;

        do {
            currentSubscribers = this.subscribers.get();
            if (currentSubscribers == TERMINATED_ARRAY) {
                return false;
            }
            int len = currentSubscribers.length;
            newSubscribers = new QueueDrainer[(len + 1)];
            System.arraycopy(currentSubscribers, 0, newSubscribers, 0, len);
            newSubscribers[len] = subscription;
        } while (!this.subscribers.compareAndSet(currentSubscribers, newSubscribers));
        return true;
    }

    @Override
    public void onNext(T t) {
        if (!this.done) {
            // The value is cached before the readers are woken, so each reader can find it when it
            // emits.
            add(NotificationLite.next(t));
            for (QueueDrainer<T> subscription : this.subscribers.get()) {
                subscription.emit();
            }
        }
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            add(NotificationLite.complete());
            this.resources.dispose();
            for (QueueDrainer<T> subscription : this.subscribers.getAndSet(TERMINATED_ARRAY)) {
                subscription.emit();
            }
        }
    }
}
