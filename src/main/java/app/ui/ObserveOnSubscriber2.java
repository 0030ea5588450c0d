/*
 * Handles ResultListener32 items one at a time. onNext puts items into a queue, or into the
 * upstream's own fused queue. drain uses this object's AtomicInteger as a work counter so only one
 * thread loops: it polls an item, sets done, passes inner to the item's onResult, and takes no
 * further item until resume clears done. Upstream demand is topped up in batches of limit through
 * requestMore. The terminated flag lets at most one of onComplete or onError reach parent, and
 * later errors go to ErrorReporter2.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ObserveOnSubscriber2
extends AtomicInteger
implements Subscriber2<ResultListener32>,
StateListener2 {
    private static final long serialVersionUID = 9032184911934499404L;
    public final CallbackSubscriber2 inner;
    public final int limit;
    public final CompletionObserver parent;
    /**
     * Items taken since the last upstream request; it is reset to zero each time it reaches limit.
     */
    public int produced;
    public final int prefetch;
    public SimpleQueue<ResultListener32> queue;
    public volatile boolean sourceDone;
    /**
     * 0 when this subscriber owns its queue. 1 for a fused queue that already holds the whole
     * source, in which case sourceDone is set at once. 2 for a fused source that is still
     * producing.
     */
    public int sourceMode;
    public final AtomicBoolean terminated;
    public TimerListener upstream;
    /**
     * True while a dispatched item is in flight; drain polls nothing until resume clears it.
     */
    public volatile boolean done;

    public ObserveOnSubscriber2(CompletionObserver parent, int prefetch) {
        this.parent = parent;
        this.prefetch = prefetch;
        this.inner = new CallbackSubscriber2(this);
        this.terminated = new AtomicBoolean();
        // The top-up threshold is three quarters of prefetch: for example, prefetch 16 gives 16 −
        // 4 = 12.
        this.limit = prefetch - (prefetch >> 2);
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        if (!SubscriptionChecks.validate(this.upstream, subscription)) return;
        this.upstream = subscription;
        int n = this.prefetch;
        // A prefetch of Integer.MAX_VALUE means unbounded demand, so it widens to Long.MAX_VALUE.
        long l = n == Integer.MAX_VALUE ? Long.MAX_VALUE : (long)n;
        if (subscription instanceof ResultSink2) {
            ResultSink2 fusedQueue = (ResultSink2)subscription;
            // Asking with 3 accepts either kind of fusion, and the reply picks one of the two
            // branches below.
            n = fusedQueue.requestFusion(3);
            if (n == 1) {
                this.sourceMode = n;
                this.queue = fusedQueue;
                // In mode 1 the queue is the entire source, so completion is known up front,
                // nothing is requested, and draining starts right away.
                this.sourceDone = true;
                this.parent.onSubscribe(this);
                this.drain();
                return;
            }
            if (n == 2) {
                this.sourceMode = n;
                this.queue = fusedQueue;
                this.parent.onSubscribe(this);
                this.upstream.request(l);
                return;
            }
        }
        // An unbounded prefetch cannot size a queue, so the size from Flowable.bufferSize() is
        // used instead.
        if (this.prefetch == Integer.MAX_VALUE) {
            this.queue = new BoundedQueue2<>(Flowable.bufferSize());
        } else {
            this.queue = new BoundedQueue2<>(this.prefetch);
        }
        // parent receives this subscriber before any demand goes upstream.
        this.parent.onSubscribe(this);
        this.upstream.request(l);
    }

    @Override
    public void dispose() {
        this.upstream.cancel();
        DisposableRefs.dispose(this.inner);
    }

    public void requestMore() {
        // A mode-1 source is not driven by requests, so the count is not tracked.
        if (this.sourceMode == 1) return;
        int n = this.produced + 1;
        // With limit 12, the twelfth item resets produced to 0 and requests 12 more.
        if (n == this.limit) {
            this.produced = 0;
            this.upstream.request(n);
            return;
        }
        this.produced = n;
    }

    @Override
    public boolean isDisposed2() {
        return DisposableRefs.isDisposed(this.inner.get());
    }

    @Override
    public void onError(Throwable throwable) {
        if (this.terminated.compareAndSet(false, true)) {
            DisposableRefs.dispose(this.inner);
            this.parent.onError(throwable);
            return;
        }
        ErrorReporter2.report(throwable);
    }

    public void resume() {
        this.done = false;
        this.drain();
    }

    public void drain() {
        // Only the call that raises the counter from 0 runs the loop; other calls just add missed
        // work, which the loop picks up through decrementAndGet.
        if (this.getAndIncrement() != 0) {
            return;
        }
        while (!this.isDisposed2()) {
            block9 : {
                // While an item is in flight nothing is polled; the pass only settles the
                // missed-work count.
                if (this.done) break block9;
                // sourceDone is read before polling, so completion fires only when the source had
                // already finished and the queue was still empty afterwards, and an item offered
                // just before completion is not lost.
                boolean bl = this.sourceDone;
                ResultListener32 next;
                boolean empty;
                try {
                    next = this.queue.poll();
                    empty = next == null;
                }
                catch (Throwable throwable) {
                    // Fatal errors are rethrown; any other error cancels upstream and reaches
                    // parent through fail.
                    FatalErrors.rethrowFatal(throwable);
                    this.fail(throwable);
                    return;
                }
                if (bl && empty) {
                    // If terminated is already set, an error got there first and completion is
                    // dropped.
                    if (!this.terminated.compareAndSet(false, true)) return;
                    this.parent.onComplete();
                    return;
                }
                if (!empty) {
                    // done is set before dispatch, so a drain started from inside onResult finds
                    // the item still busy.
                    this.done = true;
                    next.onResult(this.inner);
                    this.requestMore();
                }
            }
            // Loops again if more drain calls arrived while this pass ran.
            if (this.decrementAndGet() != 0) continue;
            break;
        }
    }

    public void fail(Throwable throwable) {
        if (this.terminated.compareAndSet(false, true)) {
            this.upstream.cancel();
            this.parent.onError(throwable);
            return;
        }
        ErrorReporter2.report(throwable);
    }

    @Override
    public void onNext(ResultListener32 item) {
        // In a fused mode the item argument is not queued and the call only triggers a drain;
        // otherwise a full queue is reported as an ApplicationException.
        if (this.sourceMode == 0 && !this.queue.offer(item)) {
            this.onError(new ApplicationException());
            return;
        }
        this.drain();
    }

    @Override
    public void onComplete() {
        this.sourceDone = true;
        this.drain();
    }
}
