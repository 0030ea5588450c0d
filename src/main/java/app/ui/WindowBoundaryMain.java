/*
 * Splits an upstream sequence into consecutive windows, each a UnicastProcessor emitted downstream
 * as a Flowable. The current window closes and the next one opens whenever boundaryNext queues a
 * marker. Items and markers pass through one queue and drainLoop, so window switches stay ordered
 * with the items. wip starts at one and rises when the boundary is subscribed and when each later
 * window opens; it falls on each marker and on termination, and reaching zero disposes the
 * boundary subscription held in windowRef.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class WindowBoundaryMain<T, U> extends BaseFlowSubscriber<T, Object, Flowable<T>> implements TimerListener {
    // Marks a window boundary in the queue.
    public static final Object SENTINEL = new Object();
    public final Publisher2<U> boundary;
    public TimerListener upstream;
    public UnicastProcessor<T> window;
    public final int size;
    public final AtomicReference<StateListener2> windowRef = new AtomicReference<>();
    public final AtomicLong wip = new AtomicLong();

    public WindowBoundaryMain(Subscriber2<? super Flowable<T>> actual, Publisher2<U> publisher, int i) {
        super(actual, new LockFreeQueue<>());
        this.boundary = publisher;
        this.size = i;
        this.wip.lazySet(1);
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            Subscriber2<? super Flowable<T>> child = super.downstream;
            // Downstream receives its subscription before the first window is created, so any
            // request it makes inside onSubscribe is already counted when requested() is read.
            child.onSubscribe(this);
            if (!super.finished) {
                UnicastProcessor<T> w = UnicastProcessor.createWithCapacity(this.size);
                long r = requested();
                // With no outstanding request the first window cannot be delivered, so an error
                // goes downstream instead, and neither the upstream nor the boundary is requested.
                if (r != 0) {
                    child.onNext(w);
                    // Long.MAX_VALUE means unbounded demand and is never reduced; otherwise one
                    // unit is consumed for the window just emitted.
                    if (r != Long.MAX_VALUE) {
                        reserve(1);
                    }
                    this.window = w;
                    WindowBoundaryInner boundarySubscriber = new WindowBoundaryInner<>(this);
                    // compareAndSet ensures the boundary is subscribed at most once. The upstream
                    // is requested without limit, so demand limits only the number of windows, not
                    // the items inside them.
                    if (this.windowRef.compareAndSet(null, boundarySubscriber)) {
                        this.wip.getAndIncrement();
                        s.request(Long.MAX_VALUE);
                        this.boundary.subscribe(boundarySubscriber);
                        return;
                    }
                    return;
                }
                child.onError(new ApplicationException(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x36f5))));
            }
        }
    }

    @Override
    public boolean tryEmit(Subscriber2<? super Flowable<T>> child, Object obj) {
        return false;
    }

    public void drainLoop() {
        PollableQueue<Object> q = super.queue;
        Subscriber2<? super Flowable<T>> child = super.downstream;
        UnicastProcessor<T> w = this.window;
        // The loop keeps running until requestFusion(-missed) returns zero; a nonzero result
        // starts another pass with that value.
        int missed = 1;
        while (true) {
            boolean d = super.done;
            Object o = q.poll();
            boolean empty = o == null;
            // Done with an empty queue: the boundary is disposed, and the current window either
            // ends with the stored error or completes.
            if (d && empty) {
                DisposableHelper.dispose(this.windowRef);
                Throwable e = super.error;
                if (e != null) {
                    w.onError(e);
                    return;
                } else {
                    w.onComplete();
                    return;
                }
            } else if (empty) {
                missed = requestFusion(-missed);
                if (missed == 0) {
                    return;
                }
            } else if (o == SENTINEL) {
                w.onComplete();
                if (this.wip.decrementAndGet() == 0) {
                    DisposableHelper.dispose(this.windowRef);
                    return;
                } else if (!super.finished) {
                    w = UnicastProcessor.createWithCapacity(this.size);
                    long r = requested();
                    // Example: with 3 windows requested, a marker opens a window and leaves 2.
                    // With 0 requested, the operator marks itself finished and signals an error
                    // instead of emitting a window it cannot deliver.
                    if (r != 0) {
                        this.wip.getAndIncrement();
                        child.onNext(w);
                        if (r != Long.MAX_VALUE) {
                            reserve(1);
                        }
                        this.window = w;
                    } else {
                        super.finished = true;
                        short sv = (short) (SeedGenerator2.nextInt() ^ 0x745f);
                        String inst = "";
                        int[] buffer1 = new int[inst.length()];
                        CharReader cr = new CharReader(inst);
                        int j = 0;
                        while (cr.hasNext()) {
                            int c = cr.nextChar();
                            CodeUnitType cu = CodeUnitType.forCodePoint(c);
                            buffer1[j] = cu.decodeChar(cu.cipherKey(c) - (sv + sv + sv + j));
                            j++;
                        }
                        child.onError(new ApplicationException(new String(buffer1, 0, j)));
                    }
                }
            } else {
                w.onNext(NotificationLite.getValue(o));
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // A second terminal signal is sent to ErrorReporter2 rather than downstream.
        if (super.done) {
            ErrorReporter2.report(t);
            return;
        }
        // The error is stored before done is set, so drainLoop, on seeing done, finds the error
        // and fails the open window with it.
        super.error = t;
        super.done = true;
        if (isEmpty()) {
            drainLoop();
        }
        if (this.wip.decrementAndGet() == 0) {
            DisposableHelper.dispose(this.windowRef);
        }
        super.downstream.onError(t);
    }

    @Override
    public void cancel() {
        // Only sets finished, which stops onSubscribe and drainLoop from opening new windows; the
        // open window and the subscriptions are not touched here.
        super.finished = true;
    }

    public void boundaryNext() {
        // Queued rather than acted on directly, so the switch happens in drainLoop after all items
        // that arrived earlier.
        super.queue.offer(SENTINEL);
        if (isEmpty()) {
            drainLoop();
        }
    }

    @Override
    public void onNext(T t) {
        // On the fast path the item goes straight into the current window. Otherwise it is queued
        // as a NotificationLite, and drainLoop runs only if isEmpty() returns true.
        if (tryAcquire()) {
            this.window.onNext(t);
            if (requestFusion(-1) == 0) {
                return;
            }
        } else {
            super.queue.offer(NotificationLite.next(t));
            if (!isEmpty()) {
                return;
            }
        }
        drainLoop();
    }

    @Override
    public void onComplete() {
        // Acts once; later calls are ignored. The open window is completed through drainLoop, then
        // wip is lowered and downstream completes.
        if (!super.done) {
            super.done = true;
            if (isEmpty()) {
                drainLoop();
            }
            if (this.wip.decrementAndGet() == 0) {
                DisposableHelper.dispose(this.windowRef);
            }
            super.downstream.onComplete();
        }
    }
}
