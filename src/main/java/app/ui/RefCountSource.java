/*
 * Shares one upstream connection among many subscribers. The subscriber that raises the count to
 * one makes the source connect, and each later subscriber joins the current DisposableGroup. The
 * lock serializes both paths; on the connecting path, whether it is released depends on an
 * AtomicBoolean handed to the connecting consumer.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class RefCountSource<T> extends SourceWrapper2<T, T> {
    public final ReentrantLock lock = new ReentrantLock();
    public final BaseObservable<? extends T> source2;
    public final AtomicInteger subscriberCount = new AtomicInteger();
    public volatile DisposableGroup subscriptions = new DisposableGroup();

    public RefCountSource(BaseObservable<T> source) {
        super(source);
        this.source2 = source;
    }

    private ThrowingConsumer<StateListener2> createSubscriber(Subscriber2<? super T> observer, AtomicBoolean connection) {
        return new LockReleasingConsumer(this, observer, connection);
    }

    private StateListener2 createDisposable(DisposableGroup currentBase) {
        return Completables.fromRunnable(new ResetTask(this, currentBase));
    }

    public void subscribeWithComposite(Subscriber2<? super T> observer, DisposableGroup connection) {
        StateListener2 disposable = createDisposable(connection);
        CancellableSubscriber6 cancellable = new CancellableSubscriber6(this, observer, connection, disposable);
        // The observer gets its cancellable wrapper before the source starts feeding that wrapper.
        observer.onSubscribe(cancellable);
        this.source2.subscribe(cancellable);
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> observer) {
        this.lock.lock();
        // Only the step from zero to one connects; any higher count falls through to the
        // shared-group path below.
        if (this.subscriberCount.incrementAndGet() == 1) {
            AtomicBoolean writeLocked = new AtomicBoolean(true);
            try {
                this.source2.connect(createSubscriber(observer, writeLocked));
                return;
            } finally {
                // released here only while the flag is still set
                if (writeLocked.get()) {
                    this.lock.unlock();
                }
            }
        }
        try {
            subscribeWithComposite(observer, this.subscriptions);
        } finally {
            this.lock.unlock();
        }
    }
}
