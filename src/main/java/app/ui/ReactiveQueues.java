/*
 * Drain helpers for queue-backed operators. drainLoop, drainRequested and addRequested share one
 * AtomicLong: its sign bit (TERMINAL_FLAG) marks completion and its lower 63 bits (REQUEST_MAX)
 * hold outstanding demand, so completion and new requests meet in a single compare-and-set. The
 * fused drains loop until the missed counter returned by requestFusion or getStatusCode reaches
 * zero. checkTerminated and checkTerminatedConditional decide when a loop stops and which terminal
 * signal it sends.
 */
package app.ui;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Utility methods for draining queues into subscribers and observers.
 */
public  final class ReactiveQueues {

    /** Avoid the utility class getting instantiated. */
    private ReactiveQueues() {
        throw new IllegalStateException(StringDecryptor.decryptShift("", (short) (0xffffbd0f ^ SeedGenerator.seedInt())));
    }

    /**
     * Used as a mask for the demand bits and as the unbounded request value.
     */
    public static final long REQUEST_MAX = Long.MAX_VALUE;
    /**
     * Only the sign bit is set, so or-ing it in marks termination without changing the demand
     * bits.
     */
    public static final long TERMINAL_FLAG = Long.MIN_VALUE;

    /**
     * Emits while demand remains and completes when the queue runs dry. It returns true once the
     * subscriber is completed or cancellation is seen, and false when all demand is used up with
     * items still queued.
     */
    public static <T> boolean drainRequested(long requested, Subscriber2<? super T> actual, Queue<T> queue, AtomicLong state, RetryPredicate isCancelled) {
        // emitted carries the same flag bit as requested, so the two compare equal once emitted
        // has caught up with the demand bits.
        long emitted = requested & TERMINAL_FLAG;
        for (;;) {
            if (emitted != requested) {
                if (isCancelledSafely(isCancelled)) {
                    return true;
                }
                // An empty poll ends the stream at once, because this drain only runs after
                // completion was flagged.
                T o = queue.poll();
                if (o == null) {
                    actual.onComplete();
                    return true;
                }

                actual.onNext(o);
                emitted++;
                continue;
            }

            if (isCancelledSafely(isCancelled))
            {
                return true;
            }
            // Completion is sent on an empty queue even when no demand is left.
            if (queue.isEmpty()) {
                actual.onComplete();
                return true;
            }

            // A larger value here means new demand arrived, and the loop continues with emitted
            // still counting from its old value.
            requested = state.get();

            // no new requests arrived meanwhile: subtract what was emitted
            if (requested == emitted) {
                // Example: with requested = FLAG|3 and three items sent, adding -3 leaves FLAG|0,
                // the demand bits are zero, and the method returns false.
                requested = state.addAndGet(-(emitted & REQUEST_MAX));
                if ((requested & REQUEST_MAX) == 0L) {
                    return false;
                }
                emitted = requested & TERMINAL_FLAG;
            }
        }
    }

    /**
     * Drains a fused queue into a Subscriber2 up to the current demand. It stops early on an empty
     * queue or a terminal state, and repeats while more work was signalled.
     */
    public static <T, U> void drainFused(final SimpleQueue<T> queue,
                                         final Subscriber2<? super U> actual,
                                         final boolean delayError,
                                         final DrainableSink<T, U> qs) {
        int missed = 1;

        for (;;) {
            if (checkTerminated(qs.isDisposed(), queue.isEmpty(), actual, delayError, queue, qs)) {
                return;
            }

            final long r = qs.requested();
            long e = 0L;
            T v;

            while (e != r) {
                final boolean isCancelled = qs.isDisposed();

                try {
                    // A fatal throwable is rethrown; any other poll failure goes to onError and
                    // ends the drain without clearing the queue.
                    v = queue.poll();
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    actual.onError(ex);
                    return;
                }

                final boolean empty = v == null;

                if (checkTerminated(isCancelled, empty, actual, delayError, queue, qs)) {
                    return;
                }

                if (empty) {
                    break;
                }

                // e grows only when offer2 accepts the item, so rejected items do not use up
                // demand.
                if (qs.offer2(actual, v)) {
                    e++;
                }
            }

            // account for the emitted items unless the request is unbounded
            if (e != 0L && r != Long.MAX_VALUE) {
                qs.reserve(e);
            }

            // Subtracts the work handled in this pass; a non-zero result means new work arrived
            // and the loop runs again.
            missed = qs.requestFusion(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    /**
     * The sign of bufferSize picks the queue: -16 gives BoundedQueue2(16), while 16 or 0 gives
     * RingBufferQueue with that size.
     */
    public static <T> SimpleQueue<T> createQueue(int bufferSize) {
        return ( bufferSize < 0
                ? new BoundedQueue2<>(-bufferSize)
                : new RingBufferQueue<>(bufferSize));
    }


    /**
     * Like checkTerminated, but it also disposes the given disposable on every terminal path.
     */
    public static <T, U> boolean checkTerminatedConditional(
            boolean isCancelled, boolean empty, Observer<?> actual,
            boolean delayError, SimpleQueue<?> q, StateListener2 disposable,
            SourceSubscription<T, U> qw) {

        // A finished source drops the queued items and disposes, sending no further signal.
        if (qw.isDone()) {
            q.clear();
            disposable.dispose();
            return true;
        }

        // With delayError, termination waits until the queue is empty and then sends the stored
        // error or completion. Without it, a stored error is sent at once and the queue is
        // cleared.
        if (isCancelled) {
            if (delayError) {
                if (empty) {
                    disposable.dispose();
                    Throwable err = qw.getError();
                    if (err != null) {
                        actual.onError(err);
                    } else {
                        actual.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable e = qw.getError();
                if (e != null) {
                    q.clear();
                    disposable.dispose();
                    actual.onError(e);
                    return true;
                } else
                if (empty) {
                    disposable.dispose();
                    actual.onComplete();
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * Requests the given amount, or an unbounded amount if it is negative.
     *
     * @param child   the subscription to request from
     * @param capacityHint  the number of items to request
     */
    public static void requestLimited(TimerListener child, int capacityHint) {
        // Zero is passed through unchanged as a request of 0.
        child.request(capacityHint < 0 ? Long.MAX_VALUE : capacityHint);
    }

    /**
     * Adds n to the demand with saturation while keeping the flag bit. It returns true only when
     * this call did the drain itself.
     */
    public static <T> boolean addRequested(long n, Subscriber2<? super T> actual, Queue<T> queue, AtomicLong state, RetryPredicate isCancelled) {
        long r;
        do {
            // Retries until no other thread changed the state between the read and the
            // compare-and-set.
            r = state.get();
        } while (!state.compareAndSet(r, SaturatingMath.addSaturated(r & REQUEST_MAX, n) | r & TERMINAL_FLAG));

        // already terminated with nothing requested before: drain now
        if (r == Long.MIN_VALUE) {
            // Reaching here means the state was FLAG with zero demand, so the queued items are
            // drained with n as the whole demand.
            drainRequested(n | TERMINAL_FLAG, actual, queue, state, isCancelled);
            return true;
        }
        return false;
    }

    /**
     * Drains every queued item through subscribeTo without checking demand. It stops on a terminal
     * state and repeats while getStatusCode reports missed work.
     */
    public static <T, U> void drainFusedConditional(SimpleQueue<T> queue, Observer<? super U> actual, boolean delayError, StateListener2 disposable, SourceSubscription<T, U> connect) {
        int missed = 1;

        for (;;) {
            if (checkTerminatedConditional(connect.isCancelled(), queue.isEmpty(), actual, delayError, queue, disposable, connect)) {
                return;
            }

            for (;;) {
                // The cancelled state is read before polling, so a null poll after a true reading
                // shows the queue was truly empty at termination.
                final boolean d = connect.isCancelled();

                T v;

                try {
                    v = queue.poll();
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    actual.onError(ex);
                    return;
                }

                final boolean empty = v == null;

                if (checkTerminatedConditional(d, empty, actual, delayError, queue, disposable, connect)) {
                    return;
                }

                if (empty) {
                    break;
                }

                connect.subscribeTo(actual, v);
            }

            missed = connect.getStatusCode(-missed);
            if (missed == 0) {
                break;
            }
        }
    }


    /**
     * Drains one item per pass. An empty queue ends the pass through the missed counter, while an
     * item with zero demand fails the stream.
     */
    public static <T, U> void drainFusedSubscriber(SimpleQueue<T> queue, Subscriber2<? super U> actual, boolean delayError, StateListener2 disposable, DrainableSink<T, U> connect) {
        int missed = 1;

        for (;;) {
            boolean d = connect.isDisposed();

            T v;

            try {
                v = queue.poll();
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                actual.onError(ex);
                return;
            }

            boolean empty = v == null;

            // The extra disposable is disposed only on this path, because checkTerminated does not
            // touch it.
            if (checkTerminated(d, empty, actual, delayError, queue, connect)) {
                if (disposable != null) {
                    disposable.dispose();
                }
                return;
            }

            if (empty) {
                missed = connect.requestFusion(-missed);
                if (missed == 0) {
                    break;
                }
            } else {
                long r = connect.requested();
                if (r != 0L) {
                    if (connect.offer2(actual, v)) {
                        if (r != Long.MAX_VALUE) {
                            // Only bounded demand is lowered, one per item that offer2 accepts.
                            connect.reserve(1);
                        }
                    }
                } else {
                    // With an item ready but no demand, the rest of the queue is dropped and the
                    // subscriber gets an ApplicationException carrying a derived message.
                    queue.clear();
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    short key = (short) (0x6c7b ^ SeedGenerator2.nextInt());
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.nextCodePoint();
                        CharMapper mapper = CharMapper.of(codePoint);
                        codes[index] = mapper.fromCode(key + key + index + mapper.toCode(codePoint));
                        index++;
                    }
                    actual.onError(new ApplicationException(new String(codes, 0, index)));
                    return;
                }
            }
        }
    }

    /**
     * Any non-fatal throwable from the predicate counts as cancelled, so the drain loops stop
     * instead of failing.
     */
    public static boolean isCancelledSafely(RetryPredicate isCancelled) {
        try {
            return isCancelled.getAsBoolean();
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            return true;
        }
    }

    /**
     * Completes the subscriber, or drains what current demand allows and then sets the terminal
     * flag, so that a later addRequested can drain the rest.
     */
    public static <T> void drainLoop(Subscriber2<? super T> actual, Queue<T> queue, AtomicLong state, RetryPredicate isCancelled) {
        // An empty queue completes at once, without touching the state or needing demand.
        if(queue.isEmpty())
        {
            actual.onComplete();
            return;
        }

        if(drainRequested(state.get(), actual, queue, state, isCancelled))
        {
            return;
        }

        long r;
        long u;
        do {
            r = state.get();
            // If the flag is already set, another call has terminated the state, so this one
            // stops.
            if ((r & TERMINAL_FLAG) != 0L) {
                return;
            }
            // mark the state as terminated
            u = r | TERMINAL_FLAG;
        } while (!state.compareAndSet(r, u));

        // outstanding requests: emit the queued items now
        if (r != 0L) {
            // u carries the flag and the remaining demand, so this drain can end in completion.
            drainRequested(u, actual, queue, state, isCancelled);
        }
    }


    /**
     * Returns true when the caller must stop. A done source clears the queue silently; a cancelled
     * one follows the delayError rules in checkTerminatedConditional, but disposes nothing.
     */
    public static <T, U> boolean checkTerminated(boolean isCancelled, boolean empty, Subscriber2<?> actual, boolean delayError, SimpleQueue<?> q, DrainableSink<T, U> disposable) {
        if (disposable.isDone()) {
            q.clear();
            return true;
        }

        if (isCancelled) {
            if (delayError) {
                if (empty) {
                    Throwable err = disposable.getError();
                    if (err != null) {
                        actual.onError(err);
                    } else {
                        actual.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable e = disposable.getError();
                if (e != null) {
                    q.clear();
                    actual.onError(e);
                    return true;
                } else
                if (empty) {
                    actual.onComplete();
                    return true;
                }
            }
        }

        return false;
    }

}
