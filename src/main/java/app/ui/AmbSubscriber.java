/*
 * Races several Publisher2 sources for one downstream Subscriber2 and keeps only the first source
 * to claim the win. subscribe creates one InnerSubscriber per source, gives itself to the
 * downstream as the subscription, then subscribes the sources in order. tryWin lets an inner
 * subscriber claim the race with a compare-and-set and cancels all the others. All of these
 * methods share the single winnerIndex, which also decides where request and cancel are routed.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subscribes to several sources; the first one to win keeps its
 * subscription and all others are cancelled.
 *
 * @param <T> the value type of all sources
 */
public final class AmbSubscriber<T> implements TimerListener {

    public final Subscriber2<? super T> downstream;

    /**
     * Slot i holds the inner subscriber whose index is i + 1.
     */
    public final InnerSubscriber<T>[] subscribers;

    /**
     * 0 means no winner yet, -1 means cancelled, and k > 0 means the subscriber in slot k - 1 has
     * won.
     */
    public final AtomicInteger winnerIndex;

    @SuppressWarnings("unchecked")
    public AmbSubscriber(Subscriber2<? super T> actual, int n) {
        this.downstream = actual;
        this.subscribers = new InnerSubscriber[n];
        this.winnerIndex = new AtomicInteger();
    }

    public void subscribe(Publisher2<? extends T>[] sources) {
        InnerSubscriber<T>[] as = subscribers;
        int len = as.length;
        for (int i = 0; i < len; i++) {
            // Indices start at 1 because 0 is reserved for the no-winner state.
            as[i] = new InnerSubscriber<T>(this, i + 1, downstream);
        }
        winnerIndex.lazySet(0); // release the contents of 'as'
        downstream.onSubscribe(this);
        for (int i = 0; i < len; i++) {
            // Stops subscribing the remaining sources once a source has already won or the
            // downstream has cancelled during an earlier subscribe.
            if (winnerIndex.get() != 0) {
                return;
            }

            sources[i].subscribe(as[i]);
        }
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // Before a winner, demand goes to every inner subscriber; afterwards only to the
            // winner. For example, with winner 2, request(5) goes to slot 1 alone. Once cancelled
            // (-1), demand is dropped.
            int w = winnerIndex.get();
            if (w > 0) {
                subscribers[w - 1].request(n);
            } else if (w == 0) {
                for (InnerSubscriber<T> a : subscribers) {
                    a.request(n);
                }
            }
        }
    }

    @Override
    public void cancel() {
        // A repeated cancel finds -1 and does nothing more.
        if (winnerIndex.get() != -1) {
            winnerIndex.lazySet(-1);

            for (InnerSubscriber<T> a : subscribers) {
                a.cancel();
            }
        }
    }

    public boolean tryWin(int index) {
        int w = winnerIndex.get();
        if (w == 0) {
            // Only one caller can move the value from 0, so at most one index wins. With three
            // sources and index 2 winning, slots 0 and 2 are cancelled.
            if (winnerIndex.compareAndSet(0, index)) {
                InnerSubscriber<T>[] as = subscribers;
                int len = as.length;
                for (int i = 0; i < len; i++) {
                    if (i + 1 != index) {
                        as[i].cancel();
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }
}
