/*
 * Splits an upstream sequence into windows of windowSize items and opens a new window every skip
 * items, so windows overlap when skip is smaller than windowSize. Each window is a unicast
 * processor that receives every item while it is open. New windows are queued, and drain hands
 * them downstream as demand allows. The inherited integer counts open references, the outer
 * subscription plus each live window, and upstream is cancelled when that count reaches zero.
 */
package app.ui;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class WindowSubscriber<T> extends AtomicInteger
        implements Subscriber2<T>, TimerListener, Runnable {
    private static final long serialVersionUID = 2428527070996323976L;
    public final Subscriber2<? super Flowable<T>> downstream;
    public final long windowSize;
    public final long skip;
    public final int bufferSize;
    /**
     * Windows created but not yet emitted: onNext offers them and drain polls them.
     */
    public final BoundedQueue2<UnicastProcessor<T>> queue;
    /**
     * Windows still receiving items, oldest first; onNext closes the head once it holds windowSize
     * items.
     */
    public final ArrayDeque<UnicastProcessor<T>> windows;
    /**
     * Guards cancel so the outer reference is released at most once.
     */
    public final AtomicBoolean firstWindowCreated = new AtomicBoolean();
    /**
     * Lets only the first request use the windowSize-based size formula.
     */
    public final AtomicBoolean firstRequest = new AtomicBoolean();
    public final AtomicLong requested = new AtomicLong();
    /**
     * Work counter for drain, separate from the inherited reference count.
     */
    public final AtomicInteger wip = new AtomicInteger();
    /**
     * Items delivered to the oldest open window; when that window closes it becomes c minus skip,
     * the count the next window already holds.
     */
    public long windowsOpened;
    /**
     * Position within the current skip period; zero means the next item opens a new window.
     */
    public long emittedInWindow;
    public TimerListener upstream;
    public Throwable error;
    public volatile boolean done;
    public volatile boolean cancelled;

    public WindowSubscriber(Subscriber2<? super Flowable<T>> actual, long windowSize, long skip,
                     int bufferSize) {
        // the outer subscription itself counts as one open reference
        super(1);
        this.downstream = actual;
        this.windowSize = windowSize;
        this.skip = skip;
        this.queue = new BoundedQueue2<>(bufferSize);
        this.windows = new ArrayDeque<>();
        this.bufferSize = bufferSize;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        // A terminal signal after done is sent to ErrorReporter2 instead of downstream.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        // Open windows get the error directly, and it is stored for drain, which clears the queued
        // windows and signals downstream.
        for (ChainedProcessor w : windows) {
            w.onError(t);
        }
        windows.clear();

        error = t;
        done = true;
        drain();
    }

    public void drain() {
        // Only the thread that raises wip from zero emits; other threads leave a count that makes
        // the loop run again.
        if (wip.getAndIncrement() != 0) {
            return;
        }

        final Subscriber2<? super Flowable<T>> a = downstream;
        final BoundedQueue2<UnicastProcessor<T>> q = queue;
        int missed = 1;

        for (; ; ) {

            long r = requested.get();
            long e = 0;

            // Emits at most r windows; r is read once per pass, so new requests are picked up on
            // the next pass.
            while (e != r) {
                boolean d = done;
                UnicastProcessor<T> w = q.poll();
                boolean empty = w == null;

                // done is read before polling, so a terminal event that races with the last offer
                // is acted on only once the queue is empty.
                if (checkTerminated(d, empty, a, q)) {
                    return;
                }

                if (empty) {
                    break;
                }

                a.onNext(w);

                e++;
            }

            // With demand used up, termination is still checked, so completion arrives without
            // needing further requests.
            if (e == r) {
                if (checkTerminated(done, q.isEmpty(), a, q)) {
                    return;
                }
            }

            if (e != 0) {
                // Long.MAX_VALUE means unbounded demand and is never decremented.
                if (r != Long.MAX_VALUE) {
                    requested.addAndGet(-e);
                }
            }

            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public boolean checkTerminated(boolean d, boolean empty, Subscriber2<?> a,
                            BoundedQueue2<?> q) {
        if (cancelled) {
            q.clear();
            return true;
        }

        if (d) {
            Throwable e = error;
            if (e != null) {
                q.clear();
                a.onError(e);
                return true;
            } else if (empty) {
                a.onComplete();
                return true;
            }
        }

        return false;
    }

    @Override
    public void cancel() {
        cancelled = true;
        // compareAndSet drops the outer reference at most once even when cancel is called
        // repeatedly.
        if (firstWindowCreated.compareAndSet(false, true)) {
            run();
        }
    }

    @Override
    public void run() {
        // Runs once for the outer reference and also as the terminate action given to each window;
        // upstream is cancelled when the last reference is released.
        if (decrementAndGet() == 0) {
            upstream.cancel();
        }
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validateRequest(n)) {

            SaturatingMath.addAtomicSaturated(requested, n);

            // The plain get skips the compareAndSet once the flag is set, and the compareAndSet
            // lets only one caller take the first branch.
            if (!firstRequest.get() && firstRequest.compareAndSet(false, true)) {

                // Serving n windows needs windowSize items for the first window and skip more for
                // each further one; windowSize 3, skip 2 and n 2 requests 3 + 2 = 5.
                long u = SaturatingMath.multiplySaturated(skip, (n - 1));
                long v = SaturatingMath.addSaturated(windowSize, u);
                upstream.request(v);
            } else {

                // Later requests need skip items per window, so n 4 with skip 2 requests 8;
                // saturating math caps large products instead of overflowing.
                long u = SaturatingMath.multiplySaturated(skip, n);
                upstream.request(u);
            }

            drain();
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        long i = emittedInWindow;

        if (i == 0) {
            // No new windows open after cancel, but items still reach the windows that are already
            // open.
            if (!cancelled) {
                // Each new window adds one reference, which run releases when that window
                // terminates.
                getAndIncrement();

                UnicastProcessor<T> w = UnicastProcessor.createWithOnTerminate(bufferSize, this);

                windows.offer(w);

                queue.offer(w);
                drain();
            }
        }

        i++;

        for (ChainedProcessor w : windows) {
            w.onNext(t);
        }

        long c = windowsOpened + 1;

        // With windowSize 3 and skip 1, the third item closes the oldest window and windowsOpened
        // becomes 2, the count the next window already holds.
        if (c == windowSize) {
            windowsOpened = c - skip;
            UnicastProcessor<T> w = windows.poll();
            if (w != null) {
                w.onComplete();
            }
        } else {
            windowsOpened = c;
        }

        // With skip 2 the counter goes to 1 and then resets at 2, so every second item opens a
        // window.
        if (i == skip) {
            emittedInWindow = 0;
        } else {
            emittedInWindow = i;
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        // Open windows complete directly, and done lets drain finish downstream once the queue is
        // empty.
        for (ChainedProcessor w : windows) {
            w.onComplete();
        }
        windows.clear();

        done = true;
        drain();
    }
}
