/*
 * Splits an upstream sequence into consecutive windows on a fixed timer and emits each window
 * downstream as a UnicastProcessor. An item goes straight into the current window when the calling
 * thread gets the drain lock; otherwise it is queued, wrapped by NotificationLite. Each timer tick
 * queues SENTINEL, which tells drainLoop to close the current window and open the next. drainLoop
 * is where windows are replaced, and it ends the sequence when done is set or downstream has no
 * outstanding request. Terminal signals reach the last window and then downstream.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class WindowSubscriber2<T> extends BaseFlowSubscriber<T, Object, Flowable<T>>
        implements Subscriber2<T>, TimerListener, Runnable {

    /**
     * Queue marker for an elapsed period; it is compared by identity, so it cannot be confused
     * with a wrapped item.
     */
    public static final Object SENTINEL = new Object();


    public final long period;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    public final int bufferSize;


    /**
     * Holds the periodic timer task, so it is installed once and can be disposed from every
     * terminal path.
     */
    public final DisposableHolder2 wip = new DisposableHolder2();

    public TimerListener upstream;

    /**
     * The open window; set to null once the sequence ends.
     */
    public UnicastProcessor<T> window;

    /**
     * Set by the timer after cancel, so drainLoop closes the current window without opening
     * another.
     */
    public volatile boolean cancelled;

    public WindowSubscriber2(Subscriber2<? super Flowable<T>> downstream,
                             long period,
                             TimeUnit unit,
                             TimedExecutor scheduler,
                             int bufferSize) {
        super(downstream, new LockFreeQueue<Object>());
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.setOnce(upstream, s)) {
            upstream = s;

            // The first window is created before downstream sees the subscription, so it can be
            // emitted right after.
            window = UnicastProcessor.createWithCapacity(bufferSize);

            Subscriber2<? super Flowable<T>> a = super.downstream;

            a.onSubscribe(this);

            // Each window uses one unit of downstream request: with r = 3 the window is emitted
            // and reserve(1) leaves 2, while Long.MAX_VALUE is unbounded and left as is. With r =
            // 0, upstream is cancelled and downstream gets an error.
            long r = requested();
            if (r != 0L) {
                a.onNext(window);
                if (r != Long.MAX_VALUE) {
                    reserve(1);
                }
            } else {
                super.finished = true;
                s.cancel();
                a.onError(new ApplicationException(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd70c))));
                return;
            }

            if (!super.finished) {
                DisposableHolder2 d = wip;
                TimedExecutor sch = scheduler;

                long period = this.period;
                // The timer first fires after one period and then every period; upstream is asked
                // for everything only if the timer was installed.
                if (d.replace(sch.schedulePeriodic(this, period, period, unit))) {
                    s.request(Long.MAX_VALUE);
                }
            }
        }
    }

    @Override
    public void onNext(T t) {
        // After the timer has seen cancellation, items are dropped.
        if (cancelled) {
            return;
        }

        // Fast path: the item goes directly into the current window, and requestFusion(-1)
        // releases the lock; a nonzero result means other signals arrived meanwhile, so the drain
        // loop runs.
        if (tryAcquire()) {
            window.onNext(t);
            if (requestFusion(-1) == 0) {
                return;
            }
        } else {
            // Slow path: the item waits in the queue, and this call drains only when isEmpty()
            // returns true.
            super.queue.offer(NotificationLite.wrap(t));
            if (!isEmpty()) {
                return;
            }
        }
        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        // The error and done are stored before draining, so drainLoop closes the current window
        // with that same error.
        super.error = t;
        super.done = true;
        if (isEmpty()) {
            drainLoop();
        }
        // Stopping the timer means no further SENTINEL is queued after termination.
        disposeTimer();

        super.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        super.done = true;
        if (isEmpty()) {
            drainLoop();
        }
        disposeTimer();
        super.downstream.onComplete();
    }

    public void disposeTimer() {
        DisposableHelper.dispose(wip);
    }

    @Override
    public void cancel() {
        // Cancel only sets finished; the next timer tick turns it into cancelled, stops the timer,
        // and lets drainLoop cancel upstream.
        super.finished = true;
    }

    @Override
    public void run() {
        if (super.finished) {
            cancelled = true;
            disposeTimer();
        }
        // SENTINEL is queued even on the cancelling tick, so drainLoop still closes the current
        // window.
        super.queue.offer(SENTINEL);
        if (isEmpty()) {
            drainLoop();
        }
    }

    public void drainLoop() {
        PollableQueue<Object> q = super.queue;
        Subscriber2<? super Flowable<T>> a = super.downstream;
        UnicastProcessor<T> w = window;

        // missed counts drain requests that arrive while the loop runs; it exits only when
        // requestFusion(-missed) brings that count to zero.
        int missed = 1;

        for (; ; ) {

            boolean term = cancelled;

            boolean d = super.done;

            Object o = q.poll();

            // When done, an empty poll or a SENTINEL ends everything: queue cleared, timer stopped
            // and the last window closed with the stored error or completion. A queued item polled
            // while done falls through and is still delivered first.
            if (d) {
                if (o == null || o == SENTINEL) {
                    window = null;
                    q.clear();
                    disposeTimer();
                    Throwable err = super.error;
                    if (err != null) {
                        w.onError(err);
                    } else {
                        w.onComplete();
                    }

                    return;
                }
            }

            if (o == null) {
                missed = requestFusion(-missed);
                if (missed == 0) {
                    break;
                }
                continue;
            } else if (o == SENTINEL) {
                w.onComplete();

                // Unless cancelled, a new window opens under the same request accounting as in
                // onSubscribe.
                if (!term) {
                    w = UnicastProcessor.createWithCapacity(bufferSize);
                    window = w;

                    long r = requested();
                    if (r != 0L) {
                        a.onNext(w);
                        if (r != Long.MAX_VALUE) {
                            reserve(1);
                        }
                    } else {
                        // With no outstanding request, the window, queue, upstream and timer are
                        // all dropped and downstream receives an ApplicationException.
                        window = null;
                        super.queue.clear();
                        upstream.cancel();
                        disposeTimer();

                        // Decode the obfuscated string constant.
                        short seed = (short) (SeedGenerator2.nextInt() ^ 0x22ae);
                        int[] codePoints = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // Each code point is shifted back by twice the seed plus its index to
                            // build the exception message.
                            codePoints[length] = codec.fromOffset(codec.toOffset(codePoint) - (seed + seed + length));
                            length++;
                        }
                        ApplicationException rte = new ApplicationException(new String(codePoints, 0, length));

                        a.onError(rte);
                        return;
                    }
                } else {
                    // When cancelled, upstream is cancelled instead of a new window being opened.
                    upstream.cancel();
                }

                continue;
            }

            // Ordinary queued items are unwrapped and sent to the current window.
            w.onNext(NotificationLite.<T>unwrap(o));
        }
    }
}
