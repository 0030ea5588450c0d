/*
 * Splits an upstream sequence into consecutive windows by time: each window is a ReplayProcessor
 * emitted downstream as an item, and a periodic timer on the given scheduler runs this object,
 * which queues a marker that closes the current window and opens the next. Items and markers share
 * one queue. onNext either pushes an item straight into the window when tryStart succeeds or
 * queues it, and drainLoop empties the queue, replacing windows on markers and terminating the
 * last one once done is set.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimedSampleSubscriber<T> extends DrainingSubscriber<T, Object, Observable<T>> implements Observer<T>, StateListener2, Runnable {
    public final int bufferSize;
    public volatile boolean terminated;
    public final long period;
    public final TimedExecutor scheduler;
    public final AtomicReference<StateListener2> timer = new AtomicReference<>();
    public final TimeUnit unit;
    public StateListener2 upstream;
    public ReplayProcessor<T> window;
    /**
     * Sentinel queued on each timer tick; it is compared by identity, so no item value can be
     * mistaken for it.
     */
    public static final Object WINDOW_MARKER = new Object();

    public TimedSampleSubscriber(Observer<? super Observable<T>> actual, long period, TimeUnit unit, TimedExecutor scheduler, int bufferSize) {
        super(actual, new LockFreeQueue<>());
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
    }

    public void disposeTimer() {
        DisposableHelper.dispose(this.timer);
    }

    @Override
    public void dispose() {
        // Only sets the flag; the timer and upstream are released later, when the next tick sees
        // it in run and drainLoop reaches that tick's marker.
        this.cancelled = true;
    }

    @Override
    public boolean isDisposed2() {
        return this.cancelled;
    }

    @Override
    public void onError(Throwable t) {
        this.error = t;
        this.done = true;
        // error and done are stored before draining, so drainLoop delivers any items still queued
        // and then fails the open window with this error; only afterwards is the timer stopped and
        // downstream told.
        if (enter()) {
            drainLoop();
        }
        disposeTimer();
        this.downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // The first window is created and emitted right after onSubscribe reaches downstream and
        // before the timer starts, so downstream holds a window before any item can arrive.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.window = ReplayProcessor.createWithCapacity(this.bufferSize);
            Observer<? super Observable<T>> a = this.downstream;
            a.onSubscribe(this);
            a.onNext(this.window);
            // If downstream disposed during onSubscribe or on receiving the first window, no timer
            // is scheduled.
            if (!this.cancelled) {
                StateListener2 task = this.scheduler.schedulePeriodic(this, this.period, this.period, this.unit);
                DisposableHelper.replace(this.timer, task);
            }
        }
    }

    @Override
    public void run() {
        // A tick after dispose marks the subscriber terminated and stops the timer; the marker is
        // still queued so drainLoop completes the current window and disposes upstream.
        if (this.cancelled) {
            this.terminated = true;
            disposeTimer();
        }
        this.queue.offer(WINDOW_MARKER);
        if (enter()) {
            drainLoop();
        }
    }

    @Override
    public void onNext(T t) {
        // Once terminated, incoming items are dropped.
        if (!this.terminated) {
            // Fast path: the item goes straight into the current window. If getStatusCode(-1) then
            // returns zero the method returns; otherwise drainLoop handles entries queued
            // meanwhile.
            if (tryStart()) {
                this.window.onNext(t);
                if (getStatusCode(-1) == 0) {
                    return;
                }
            } else {
                // Slow path: the item is queued in NotificationLite form and drained now only if
                // enter succeeds, otherwise by whichever call is already draining.
                this.queue.offer(NotificationLite.next(t));
                if (!enter()) {
                    return;
                }
            }
            drainLoop();
        }
    }

    @Override
    public void onComplete() {
        this.done = true;
        if (enter()) {
            drainLoop();
        }
        disposeTimer();
        this.downstream.onComplete();
    }

    public void drainLoop() {
        LockFreeQueue<Object> queue = (LockFreeQueue) this.queue;
        Observer<? super Observable<T>> a = this.downstream;
        ReplayProcessor w = this.window;
        // missed starts at one for the entry this call holds and is subtracted on each pass that
        // finds the queue empty; the loop ends when getStatusCode returns zero.
        int missed = 1;
        while (true) {
            boolean term = this.terminated;
            boolean d = this.done;
            Object v = queue.poll();
            // Termination waits until done is set and the queue is empty or its head is a marker,
            // so earlier queued items still reach the window first. The window then gets the
            // stored error or completes, the queue is cleared and the timer stopped.
            if (d && (v == null || v == WINDOW_MARKER)) {
                this.window = null;
                queue.clear();
                disposeTimer();
                Throwable ex = this.error;
                if (ex != null) {
                    w.onError(ex);
                } else {
                    w.onComplete();
                }
                return;
            } else if (v == null) {
                missed = getStatusCode(-missed);
                if (missed == 0) {
                    return;
                }
            } else if (v == WINDOW_MARKER) {
                w.onComplete();
                if (term) {
                    this.upstream.dispose();
                } else {
                    w = ReplayProcessor.createWithCapacity(this.bufferSize);
                    this.window = w;
                    ((Observer) a).onNext(w);
                }
            } else {
                // Any other entry is a queued item, unwrapped before it goes into the window.
                w.onNext(NotificationLite.value(v));
            }
        }
    }
}
