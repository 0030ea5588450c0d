/*
 * Splits an upstream sequence into consecutive windows, each a ReplayProcessor handed downstream
 * as it opens. The current window closes and the next one opens whenever the boundary source
 * signals. Items and boundary markers share one queue: the thread that wins tryStart emits
 * straight into the window, while others enqueue and drainLoop delivers in order. pendingWindows
 * counts open windows plus the boundary subscription, and the boundary is disposed when it reaches
 * zero. Terminal events are stored in done and error, and drainLoop passes them to the current
 * window once the queue is empty.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class BoundaryWindowSubscriber<T, B> extends DrainingSubscriber<T, Object, Observable<T>> implements StateListener2 {

    public final AtomicReference<StateListener2> boundary;
    public final int bufferSize;
    public final AtomicLong pendingWindows;
    public final Source2<B> boundarySource;
    public StateListener2 upstream;
    public ReplayProcessor<T> window;
    /**
     * Sentinel enqueued by boundaryNext and compared by identity in drainLoop, so it cannot be
     * mistaken for a wrapped item.
     */
    public static final Object NEXT_WINDOW = new Object();

    public BoundaryWindowSubscriber(Observer<? super Observable<T>> actual, Source2<B> boundarySource, int bufferSize) {
        super(actual, new LockFreeQueue());
        this.boundary = new AtomicReference<StateListener2>();
        this.pendingWindows = new AtomicLong();
        this.boundarySource = boundarySource;
        this.bufferSize = bufferSize;
        // Starts at 1 to count the first window before any subscription exists.
        this.pendingWindows.lazySet(1L);
    }

    @Override
    public void dispose() {
        super.cancelled = true;
    }

    @Override
    public boolean isDisposed2() {
        return super.cancelled;
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        if (DisposableHelper.validate(this.upstream, s)) {
            this.upstream = s;
            Observer<? super Observable<T>> actual = super.downstream;
            // Downstream gets this subscriber as its disposable before any window exists and may
            // cancel during that call, which the check below honours.
            actual.onSubscribe(this);

            if (super.cancelled) {
                return;
            }

            ReplayProcessor<T> w = ReplayProcessor.createWithCapacity(this.bufferSize);

            this.window = w;

            actual.onNext(w);

            ErrorTrackingObserver boundaryObserver = new ErrorTrackingObserver(this);

            // compareAndSet stops the boundary observer from being installed twice; the count is
            // raised before subscribing so the boundary's lifetime holds the counter above zero.
            if (this.boundary.compareAndSet(null, boundaryObserver)) {
                this.pendingWindows.getAndIncrement();
                this.boundarySource.subscribe(boundaryObserver);
            }
        }

    }

    @Override
    public void onNext(T t) {
        // Fast path: emit directly, then return if getStatusCode(-1) reports no work added in the
        // meantime; otherwise fall through and drain what other threads enqueued.
        if (this.tryStart()) {
            this.window.onNext(t);
            if (this.getStatusCode(-1) == 0) {
                return;
            }
        } else {
            // Wrapped with NotificationLite so that queued items stay distinct from NEXT_WINDOW.
            super.queue.offer(NotificationLite.next(t));
            if (!this.hasError()) {
                return;
            }
        }

        this.drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (super.done) {
            ErrorReporter2.report(t);
        } else {
            super.error = t;
            super.done = true;
            if (this.hasError()) {
                this.drainLoop();
            }

            // Drops one count; at zero the boundary subscription is disposed.
            if (this.pendingWindows.decrementAndGet() == 0L) {
                DisposableHelper.dispose(this.boundary);
            }

            super.downstream.onError(t);
        }

    }

    @Override
    public void onComplete() {
        if (!super.done) {
            super.done = true;
            if (this.hasError()) {
                this.drainLoop();
            }

            if (this.pendingWindows.decrementAndGet() == 0L) {
                DisposableHelper.dispose(this.boundary);
            }

            super.downstream.onComplete();
        }

    }

    public void boundaryNext() {
        super.queue.offer(NEXT_WINDOW);
        if (this.hasError()) {
            this.drainLoop();
        }

    }

    /**
     * Passes -missed to getStatusCode after each empty poll and stops when it returns 0; a nonzero
     * result means more signals arrived, so draining continues.
     */
    public void drainLoop() {
        LockFreeQueue<Object> q = (LockFreeQueue) super.queue;
        Observer<? super Observable<T>> actual = super.downstream;
        ReplayProcessor<T> w = this.window;
        int missed = 1;

        while (true) {
            boolean d = super.done;
            Object next = q.poll();
            boolean empty = next == null;
            // done is read before polling, so an item enqueued just before done is set is still
            // delivered; only when done is set and the queue is empty does the window get the
            // terminal event.
            if (d && empty) {
                DisposableHelper.dispose(this.boundary);
                Throwable e = super.error;
                if (e != null) {
                    w.onError(e);
                } else {
                    w.onComplete();
                }

                return;
            }

            if (empty) {
                missed = this.getStatusCode(-missed);
                if (missed == 0) {
                    return;
                }
            } else {
                if (next != NEXT_WINDOW) {
                    w.onNext(NotificationLite.getValue(next));
                    // continue skips the missed bookkeeping, so queued items keep flowing without
                    // a status update.
                    continue;
                }

                w.onComplete();
                // Closing a window releases its count; at zero no new window is opened.
                if (this.pendingWindows.decrementAndGet() == 0L) {
                    DisposableHelper.dispose(this.boundary);
                    return;
                }

                // After dispose no new window is created, but the remaining queued entries are
                // still drained.
                if (super.cancelled) {
                    continue;
                }

                // The count is raised for the new window before the window is published
                // downstream.
                w = ReplayProcessor.createWithCapacity(this.bufferSize);
                this.pendingWindows.getAndIncrement();
                this.window = w;
                actual.onNext(w);
            }
        }
    }
}
