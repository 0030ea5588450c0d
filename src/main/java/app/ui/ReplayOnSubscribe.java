/*
 * Lazily creates one shared MulticastProcessor2 from bufferFactory on the first subscribe, then
 * connects each downstream to that processor.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplayOnSubscribe<T> implements Source2<T> {
    public final AtomicReference<MulticastProcessor2<T>> cacheRef;
    public final ValueProvider3<T> bufferFactory;

    public ReplayOnSubscribe(AtomicReference<MulticastProcessor2<T>> ateomicReference, ValueProvider3<T> bufferFactory) {
        this.cacheRef = ateomicReference;
        this.bufferFactory = bufferFactory;
    }

    @Override
    public void subscribe(Observer<? super T> downstream) {
        MulticastProcessor2<T> kq;
        // In a race between threads, the compare-and-set installs exactly one new processor, and
        // the losing thread loops and reuses the winner's.
        while (true) {
            kq = cacheRef.get();
            if (kq != null) {
                break;
            }
            MulticastProcessor2<T> kq2 = new MulticastProcessor2<>(bufferFactory.provide());
            if (cacheRef.compareAndSet(null, kq2)) {
                kq = kq2;
                break;
            }
        }
        SingleValueSubscription<T> dkq = new SingleValueSubscription<>(kq, downstream);
        downstream.onSubscribe(dkq);
        kq.addSubscriber(dkq);
        // A downstream that disposed inside onSubscribe is removed again; otherwise the
        // processor's own downstream receives the subscription.
        if (dkq.isDisposed2()) {
            kq.removeSubscriber(dkq);
        } else {
            kq.downstream.onSubscribe(dkq);
        }
    }
}
