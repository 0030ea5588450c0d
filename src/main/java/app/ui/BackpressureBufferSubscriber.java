/*
 * Buffers every item from an upstream that it asks for without limit, and hands items to the
 * downstream only as fast as the downstream requests them. onNext stores into the queue, and
 * onError and onComplete set done; each then calls drain, which emits while demand lasts and
 * delivers the terminal signal once checkTerminated allows it. When the queue refuses an item, the
 * upstream is cancelled, finallyAction runs and the stream fails with an ApplicationException.
 * Once resolveState grants mode 2, the downstream pulls items through poll and this class only
 * forwards signals.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;

public final class BackpressureBufferSubscriber<T> extends AbstractSubscription<T> implements Subscriber2<T> {
    private static final long serialVersionUID = -2514538129242366402L;
    public Throwable error;
    public final ThrowingRunnable finallyAction;
    public final Subscriber2<? super T> downstream;
    public volatile boolean cancelled;
    public final boolean delayError;
    public volatile boolean done;
    /**
     * Downstream demand not yet satisfied; Long.MAX_VALUE means unbounded, and drain never
     * decrements that value.
     */
    public final AtomicLong requested = new AtomicLong();
    public final PollableQueue<T> queue;
    public TimerListener upstream;
    /**
     * Set by resolveState; when true, drain and request are bypassed and the downstream reads the
     * queue itself through poll.
     */
    public boolean outputFused;

    public BackpressureBufferSubscriber(Subscriber2<? super T> actual, int bufferSize, boolean unbounded,
                                        boolean delayError, ThrowingRunnable onOverflow) {
        this.downstream = actual;
        this.finallyAction = onOverflow;
        this.delayError = delayError;
        // A true unbounded flag selects RingBufferQueue, otherwise BoundedQueue2; both are built
        // with bufferSize.
        this.queue = unbounded ? new RingBufferQueue<T>(bufferSize)
                : new BoundedQueue2<T>(bufferSize);
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            // The downstream gets its subscription before any demand goes upstream, so it can fuse
            // or request before items start arriving.
            downstream.onSubscribe(this);

            // Upstream is asked for everything; the downstream's demand is enforced separately
            // through the requested counter in drain.
            s.request(Long.MAX_VALUE);
        }
    }

    public void drain() {
        // Only the call that moves the work counter from zero runs the loop; concurrent calls just
        // raise the counter, and missed makes the running loop go round again.
        if (getAndIncrement() == 0) {
            PollableQueue<T> q = queue;
            Subscriber2<? super T> a = downstream;
            int missed = 1;
            for (; ; ) {

                if (checkTerminated(done, q.isEmpty(), a)) {
                    return;
                }

                // Example: with r = 3 and five queued items, three are emitted, e reaches 3,
                // requested drops by 3 to 0, and the other two wait for the next request.
                long r = requested.get();
                long e = 0L;

                while (e != r) {
                    // done is read before polling, so a done flag seen together with an empty poll
                    // means no further item can still be on its way.
                    boolean d = done;
                    T v = q.poll();
                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(v);

                    e++;
                }

                // Demand is used up, but this check still lets a finished, empty queue terminate
                // without waiting for another request.
                if (e == r) {
                    if (checkTerminated(done, q.isEmpty(), a)) {
                        return;
                    }
                }

                if (e != 0 && r != Long.MAX_VALUE) {
                    requested.addAndGet(-e);
                }

                // Subtracting the misses already handled leaves zero only if no new signal arrived
                // during this pass.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }

    /**
     * Returns true when emission must stop: on cancel, with the queue cleared; when done and an
     * error is set, at once unless delayError; with delayError, error or completion is delivered
     * only once the queue is empty.
     */
    public boolean checkTerminated(boolean d, boolean empty, Subscriber2<? super T> a) {
        if (cancelled) {
            queue.clear();
            return true;
        }
        if (d) {
            if (delayError) {
                if (empty) {
                    Throwable e = error;
                    if (e != null) {
                        a.onError(e);
                    } else {
                        a.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable e = error;
                if (e != null) {
                    queue.clear();
                    a.onError(e);
                    return true;
                } else if (empty) {
                    a.onComplete();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onError(Throwable t) {
        error = t;
        done = true;
        if (outputFused) {
            downstream.onError(t);
        } else {
            drain();
        }
    }

    @Override
    public void cancel() {
        // The flag makes every cancel after the first do nothing.
        if (!cancelled) {
            cancelled = true;

            upstream.cancel();

            // The queue is cleared only when the work counter was zero, so it never races a
            // running drain; the counter stays raised afterwards, so later drain calls return at
            // once.
            if (getAndIncrement() == 0) {
                queue.clear();
            }
        }
    }

    @Override
    public T poll() throws Exception {
        return queue.poll();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void onNext(T t) {
        // A rejected offer means the buffer has no room for this item.
        if (!queue.offer(t)) {
            upstream.cancel();

            short e = (short) (RandomSource.nextInt() ^ 0x6bb2);
            short f = (short) (RandomSource.nextInt() ^ 0x766a);
            int[] array = new int["".length()];
            int i = 0;
            CharReader charReader = new CharReader("");
            while (charReader.hasNext()) {
                int codePoint = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
                array[i] = codeUnitType.decodeChar(e + i + codeUnitType.cipherKey(codePoint) - f);
                i++;
            }
            // The exception exists before finallyAction runs, so any throwable from that action
            // that ExceptionUtils.rethrowFatal does not rethrow becomes its cause.
            ApplicationException applicationException = new ApplicationException(new String(array, 0, i));
            try {
                finallyAction.run();
            } catch (Throwable th) {
                ExceptionUtils.rethrowFatal(th);
                applicationException.initCause(th);
            }
            onError(applicationException);
            return;
        }
        if (outputFused) {
            // In fused mode null is only a signal; the item itself is taken through poll.
            downstream.onNext(null);
        } else {
            drain();
        }
    }

    @Override
    public void onComplete() {
        done = true;
        if (outputFused) {
            downstream.onComplete();
        } else {
            drain();
        }
    }

    @Override
    public int resolveState(int requestedMode) {
        // Only requests with bit 2 set are granted; anything else returns 0 and leaves outputFused
        // false.
        if ((requestedMode & 2) != 0) {
            outputFused = true;
            return 2;
        }
        return 0;
    }

    @Override
    public void request(long n) {
        // Requests are ignored once fused, because the downstream then pulls from the queue
        // directly.
        if (!outputFused) {
            if (SubscriptionHelper.validate(n)) {
                // Demand is added with saturation, so a large total stops at the maximum instead
                // of wrapping negative.
                SaturatingMath.addAtomicSaturated(requested, n);
                drain();
            }
        }
    }

}
