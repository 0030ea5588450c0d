/*
 * Passes upstream signals through to the downstream and arms a TimeoutTask on the scheduler after
 * subscription and again after each value. Each task is created with the number of values
 * delivered when it was armed: 0 at subscription, then 1, 2 and so on. startTimeout disposes the
 * previous timer and installs the new task through the atomic timer reference. The done flag
 * blocks values and terminal signals after termination, and termination disposes the scheduler,
 * the timer and the upstream.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutSubscriber5<T> implements
        Subscriber2<T>, StateListener2, TimerListener {

    public final Subscriber2<? super T> downstream;

    public final long timeout;

    public final TimeUnit timeUnit;

    public final AbstractScheduler scheduler;

    public TimerListener upstream;

    public final AtomicReference<StateListener2> timer = new AtomicReference<StateListener2>();

    public volatile long emitCount;

    public volatile boolean done;

    public TimeoutSubscriber5(Subscriber2<? super T> downstream, long timeout,
                       TimeUnit timeUnit, AbstractScheduler scheduler) {
        this.downstream = downstream;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // The count goes up before the value is forwarded, and the new timeout is armed with it.
        // After two values, the pending task holds index 2.
        final long c = emitCount + 1;
        emitCount = c;
        downstream.onNext(t);
        startTimeout(c);
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);

            // The first timeout covers the wait for the first value and uses index 0.
            startTimeout(0L);
        }
    }

    public void startTimeout(long nextIndex) {
        StateListener2 t = timer.get();
        if (t != null) {
            t.dispose();
        }

        // If another thread has changed the timer since it was read, compareAndSet fails and no
        // task is scheduled. IDENTITY holds the slot until the real handle is stored.
        if (timer.compareAndSet(t, TimeoutOperator3.IDENTITY)) {

            StateListener2 d = scheduler.scheduleDelayed(new TimeoutTask(this, nextIndex), this.timeout, timeUnit);

            DisposableHelper.replace(this.timer, d);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // An error that arrives after termination goes to the global reporter instead of the
            // downstream.
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        dispose();

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        dispose();

        downstream.onComplete();
    }

    @Override
    public void dispose() {
        scheduler.dispose();
        DisposableHelper.dispose(timer);
        upstream.cancel();
    }

    @Override
    public boolean isDisposed2() {
        // Disposal state is read from the scheduler, which dispose stops.
        return scheduler.isDisposed2();
    }

    @Override
    public void request(long n) {
        // Requests pass straight to the upstream; the timeout has no effect on backpressure.
        upstream.request(n);
    }
    
    @Override
    public void cancel() {
    	dispose();
    }
}
