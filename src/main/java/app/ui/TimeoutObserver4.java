/*
 * Passes upstream items to a downstream subscriber through a SerializedSubscriber2 arbiter and
 * restarts a timer on the worker after each item. Each timer gets a TimeoutTask3 carrying the
 * sequence number of the item it follows. subscribeFallback feeds the fallback publisher into the
 * same arbiter, so the downstream keeps one subscription. A terminal event sets done and disposes
 * the worker and the pending timer.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutObserver4<T> implements Subscriber2<T>, Disposable {
    public final Subscriber2<? super T> downstream;
    public final long timeout;
    public final TimeUnit unit;
    public final Worker scheduler;
    public final AtomicReference<StateListener2> task = new AtomicReference<>();
    public TimerListener upstream;
    public volatile long sequence;
    public volatile boolean done;
    public final Publisher2<? extends T> fallback;
    public final SerializedSubscriber2<T> arbiter;

    public TimeoutObserver4(Subscriber2<? super T> downstream, long timeout2, TimeUnit unit2, Worker scheduler2, Publisher2<? extends T> fallback2) {
        this.downstream = downstream;
        this.timeout = timeout2;
        this.unit = unit2;
        this.scheduler = scheduler2;
        this.fallback = fallback2;
        this.arbiter = new SerializedSubscriber2<>(downstream, this, 8);
    }

    public void scheduleTimeout(long current) {
        StateListener2 d = this.task.get();
        if (d != null) {
            d.dispose();
        }
        // The old timer is swapped for a placeholder with compareAndSet. A new one is scheduled
        // only if no other thread changed the slot in between.
        if (this.task.compareAndSet(d, TimeoutOperator3.IDENTITY)) {
            StateListener2 disposable = this.scheduler.scheduleDelayed(new TimeoutTask3(this, current), this.timeout, this.unit);
            DisposableHelper.replace(this.task, disposable);
        }
    }

    @Override
    public void dispose() {
        this.scheduler.dispose();
        DisposableHelper.dispose(this.task);
    }

    @Override
    public boolean isDisposed2() {
        return this.scheduler.isDisposed2();
    }

    @Override
    public void onSubscribe(TimerListener d) {
        if (SubscriptionHelper.setOnce(this.upstream, d)) {
            this.upstream = d;
            if (this.arbiter.setSubscription(d)) {
                this.downstream.onSubscribe(this.arbiter);
                // The first timer starts with index 0, after the downstream has its subscription.
                scheduleTimeout(0);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (!this.done) {
            // The sequence is raised before forwarding, so the timer scheduled next carries this
            // item's index.
            long idx = this.sequence + 1;
            this.sequence = idx;
            if (this.arbiter.onNextSerialized(t, this.upstream)) {
                scheduleTimeout(idx);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (this.done) {
            // A second terminal signal is not delivered downstream; it goes to the global error
            // hook.
            RxPlugins.onError(t);
            return;
        }
        this.done = true;
        this.scheduler.dispose();
        DisposableHelper.dispose(this.task);
        this.arbiter.onErrorSerialized(t, this.upstream);
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.scheduler.dispose();
            DisposableHelper.dispose(this.task);
            this.arbiter.onCompleteSerialized(this.upstream);
        }
    }

    public void subscribeFallback() {
        this.fallback.subscribe(new SafeObserver5<>(this.arbiter));
    }
}
