/*
 * Attaches each subscriber to one relay shared through the AtomicReference. When the reference
 * holds no relay, or the relay is disposed, a new relay is made with the given capacity and
 * installed by compareAndSet. The subscription is then added to the relay and a drain is started.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSubscriber2 implements Publisher2 {

    public final AtomicReference reference;
    public final int capacity;

    public AtomicSubscriber2(AtomicReference reference, int capacity) {
        this.reference = reference;
        this.capacity = capacity;
    }

    @Override
    public void subscribe(Subscriber2 t) {

        // The subscription is handed to the subscriber before it is added to any relay, so the
        // subscriber can cancel during the loop below.
        BackpressureSubscription rp = new BackpressureSubscription<>(t);
        t.onSubscribe(rp);

        // A lost compareAndSet race, or an add that fails, goes round again and re-reads the
        // reference, so the subscriber always ends up on the relay that is currently installed.
        for (; ; ) {
            SubscriptionRelay current = (SubscriptionRelay) reference.get();
            if (current == null || current.isDisposed2()) {
                SubscriptionRelay next = new SubscriptionRelay<>(reference, capacity);

                if (!reference.compareAndSet(current, next)) {
                    continue;
                }
                current = next;
            }

            if (current.add(rp)) {
                // the subscription was cancelled while it was being added
                if (rp.get() == Long.MIN_VALUE) {
                    current.remove(rp);
                } else {
                    rp.producer = current;
                }
                // Drain runs whether the subscription was kept or removed, so the relay
                // reconsiders its subscribers right after this change.
                current.drain();
                break;
            }
        }
    }
}
