/*
 * The AtomicReference value of this subscriber is the current timeout timer, and at most one
 * pending timer is kept. onSubscribe starts timer 0. onNext numbers elements 1, 2, and so on in
 * sequence, and restarts the timer with that index, so each TimeoutTask2 receives the index it was
 * scheduled for. The done flag makes onError and onComplete terminal: later onNext and onComplete
 * calls are dropped, and a later onError goes to ErrorReporter2.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Mirrors the source to a switching arbiter and restarts a timeout task with each element;
 * {@link #subscribeFallback()} subscribes the arbiter to the fallback {@link Source2}.
 * @param <T> the value type
 */
public final class TimeoutSubscriber4<T> extends AtomicReference<StateListener2>
implements Observer<T>, StateListener2 {

    private static final long serialVersionUID = -4619702551964128179L;

    public final Observer<? super T> downstream;

    public final long timeoutValue;

    public final TimeUnit timeUnit;

    public final AbstractScheduler scheduler;

    public final Source2<? extends T> fallback;

    public final SwitchingSubscriber<T> arbiter;

    public StateListener2 upstream;

    public volatile long sequence;

    public volatile boolean done;

    public TimeoutSubscriber4(Observer<? super T> actual, long timeoutValue,
                              TimeUnit timeUnit, AbstractScheduler scheduler, Source2<? extends T> fallback) {
        this.downstream = actual;
        this.timeoutValue = timeoutValue;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
        this.fallback = fallback;
        this.arbiter = new SwitchingSubscriber<T>(actual, this, 8);
    }


    /**
     * Disposes the current timer, then claims the slot by swapping in TIMER_MARKER against the
     * value just read. If another thread changed the reference in between, no new timer is
     * scheduled; on success, the scheduled task's handle is stored through DisposableRefs.replace.
     */
    public void startTimeout(final long idx) {
        StateListener2 d = get();
        if (d != null) {
            d.dispose();
        }

        if (compareAndSet(d, TimeoutOperator2.TIMER_MARKER)) {
            DisposableRefs.replace(this, scheduler.scheduleDelayed(new TimeoutTask2(this, idx), timeoutValue, timeUnit));
        }
    }

    @Override
    public void dispose() {
        // Disposing the scheduler as well as the timer reference stops any pending timeout from
        // firing.
        scheduler.dispose();
        DisposableRefs.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableRefs.isDisposed(get());
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
        } else {
            done = true;
            scheduler.dispose();
            DisposableRefs.dispose(this);
            arbiter.addInnerError(t, upstream);
        }
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        // Downstream receives the arbiter, not the upstream, and the first timer starts only after
        // addInnerSubscription accepts s.
        if (DisposableRefs.validate(upstream, s)) {
            upstream = s;
            if (arbiter.addInnerSubscription(s)) {
                downstream.onSubscribe(arbiter);

                startTimeout(0L);


            }
        }
    }

    public void subscribeFallback() {
        fallback.subscribe(new SubscriberBridge<T>(arbiter));
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        // Example: after two elements idx is 2, and the timer started for index 1 is disposed
        // inside startTimeout.
        final long idx = sequence + 1;
        sequence = idx;

        // The timer restarts only when the arbiter accepts the element.
        if (arbiter.addInnerNext(t, upstream)) {
            startTimeout(idx);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        // Setting done before the timer is disposed makes any onNext arriving during completion
        // return early.
        done = true;
        scheduler.dispose();
        DisposableRefs.dispose(this);

        arbiter.addInnerComplete(upstream);
    }
}
