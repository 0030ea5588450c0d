/*
 * Shares one source among subscribers while holding a lock. The subscriber that raises wip from 0
 * to 1 triggers a connect through a ReleaseConsumer. Later subscribers are wrapped with the shared
 * DisposableGroup and subscribed to the source directly.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class SharedFlowable<T> extends AbstractSource<T, T> {
    public volatile DisposableGroup cancelled;
    public final ObservableBase2<? extends T> source;
    public final AtomicInteger wip;
    public final ReentrantLock lock;

    public SharedFlowable(ObservableBase2<T> source) {
        super(source);
        this.cancelled = new DisposableGroup();
        this.wip = new AtomicInteger();
        this.lock = new ReentrantLock();
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> subscriber) {
        this.lock.lock();
        if (this.wip.incrementAndGet() == 1) {
            AtomicBoolean notYetWired = new AtomicBoolean(true);

            try {
                this.source.subscribeActual(this.createSubscriber(subscriber, notYetWired));
            } finally {
                // If the consumer cleared notYetWired during the call, this path leaves the lock
                // held.
                if (notYetWired.get()) {
                    this.lock.unlock();
                }

            }
        } else {
            try {
                this.subscribeWithGuard(subscriber, this.cancelled);
            } finally {
                this.lock.unlock();
            }
        }

    }

    public void subscribeWithGuard(Observer<? super T> subscriber, DisposableGroup subscriptions) {
        StateListener2 disposable = this.wrapDisposable(subscriptions);
        // The wrapper ties the subscriber to the shared group and to a disposable that runs
        // ReleaseRunnable2.
        ResetOnDisposeObserver wrapper = new ResetOnDisposeObserver(this, subscriber, subscriptions, disposable);
        subscriber.onSubscribe(wrapper);
        this.source.subscribe(wrapper);
    }

    private StateListener2 wrapDisposable(DisposableGroup subscriptions) {
        return Completables.fromRunnable(new ReleaseRunnable2(this, subscriptions));
    }

    private ThrowingConsumer<StateListener2> createSubscriber(final Observer<? super T> subscriber, final AtomicBoolean notYetWired) {
        return new ReleaseConsumer(this, subscriber, notYetWired);
    }
}
