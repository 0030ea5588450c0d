/*
 * Starts a shared source once a fixed number of observers have subscribed. Each subscription goes
 * straight to the source, and the subscription that brings the shared counter to exactly count
 * also passes the stored action to the source's subscribeActual.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountdownSubscriber<T> extends Observable<T> {

    public final ObservableBase2<? extends T> source;
    public final int count;
    public final ThrowingConsumer<? super StateListener2> action;
    /**
     * Shared across threads. Because the test is equality, only the count-th subscriber triggers
     * the action, and later subscribers never trigger it again.
     */
    public final AtomicInteger counter;

    public CountdownSubscriber(ObservableBase2<? extends T> source, int count, ThrowingConsumer<? super StateListener2> onRefCount) {
        this.source = source;
        this.count = count;
        this.action = onRefCount;
        this.counter = new AtomicInteger();
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
        // once the expected number of subscribers has arrived, the source is started with the action
        if (counter.incrementAndGet() == count) {
            source.subscribeActual(action);
        }
    }
}
