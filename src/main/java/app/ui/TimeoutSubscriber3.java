/*
 * Lets items through at most once per timeout window. After an item is delivered, a delayed task
 * on the worker clears timerActive, and items that arrive while it is still set are dropped. The
 * inherited long value counts outstanding downstream requests. Upstream is asked for unbounded
 * items on subscribe, and an item that opens a window while no requests are outstanding cancels
 * everything and signals an error. Terminal signals dispose the pending timer; completion and
 * cancel also dispose the worker.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class TimeoutSubscriber3<T> extends AtomicLong implements Subscriber2<T>, TimerListener, Runnable {

    private static final long serialVersionUID = -9102637559663639004L;

    public final Subscriber2<? super T> downstream;

    public final long timeout;

    public final TimeUnit unit;

    public final SchedulerWorker worker;

    public final DisposableHolder2 timer;

    public TimerListener upstream;

    /**
     * Volatile because run clears it on the worker's thread while onNext reads and sets it.
     */
    public volatile boolean timerActive;

    public boolean done;

    public TimeoutSubscriber3(Subscriber2<? super T> actual, long timeout, TimeUnit unit, SchedulerWorker worker) {
        this.downstream = actual;
        this.timeout = timeout;
        this.unit = unit;
        this.worker = worker;
        this.timer = new DisposableHolder2();
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.setIfUnset(upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);

            // Asks upstream for everything only after downstream has subscribed; the rate is then
            // limited by dropping items rather than by demand.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(final Throwable t) {
        if (done) {
            ErrorReporter2.reportUndeliverable(t);
            return;
        }
        done = true;

        DisposableHelper.dispose(timer);

        downstream.onError(t);
    }

    @Override
    public void cancel() {
        DisposableHelper.dispose(timer);
        worker.dispose();
        upstream.cancel();
    }

    @Override
    public void run() {
        // Reopens the window, so the next item to arrive is delivered.
        timerActive = false;
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.isValidRequest(n)) {
            // Adds n to the outstanding request count held in this object.
            SaturatingMath.addAtomicSaturated(this, n);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        // For example, with a 1-second timeout and items at 0 ms, 300 ms and 1200 ms, the first is
        // delivered, the second is dropped and the third is delivered once the timer has run at
        // 1000 ms.
        if (!timerActive) {
            timerActive = true;

            if (get() != 0) {
                downstream.onNext(t);
                SaturatingMath.subtractAtomicChecked(this, 1);

                // The previous timer is disposed before a new one is scheduled, so at most one
                // reset is pending.
                StateListener2 d = timer.get();
                if (d != null) {
                    d.dispose();
                }

                timer.replace(worker.scheduleDelayed(this, timeout, unit));
            } else {
                // done is set before cancel and the error, so any item or terminal signal that
                // arrives afterwards is ignored.
                done = true;

                cancel();

                downstream.onError(new ApplicationException(StringDecryptor.decryptOffset("", (short) (PlayerState4.generateRandomValue() ^ 0x0bbc), (short) (PlayerState4.generateRandomValue() ^ 0x3319))));
            }
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        DisposableHelper.dispose(timer);
        worker.dispose();

        downstream.onComplete();
    }
}
