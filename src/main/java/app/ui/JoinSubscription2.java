/*
 * Join operator state: each left or right value is kept in its map while an end publisher chosen
 * for it stays open, and every new value is combined through resultSelector with each open value
 * of the other side and sent downstream. Sources push tagged entries into one queue, and the
 * AtomicInteger this class extends counts drain requests so only one thread runs drain at a time,
 * which alone touches the maps and indices. Errors collect in errors and end the stream through
 * errorAll, and completion is signalled once both sources are done (active reaches zero) and the
 * queue is empty.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class JoinSubscription2<TLeft, TRight, TLeftEnd, TRightEnd, R> extends AtomicInteger implements TimerListener, ResultCallback20 {

    /**
     * Tags written to the queue just before each payload, telling drain whether the next entry is
     * a value or a closing end subscriber and for which side.
     */
    public static final Integer LEFT_VALUE = 1;
    public static final Integer RIGHT_VALUE = 2;
    public static final Integer LEFT_CLOSE = 3;
    private static final long SERIAL_VERSION = -6071216598687999801L;
    /**
     * Starts at 2, one per upstream source; onItem and onFailure decrement it.
     */
    public final AtomicInteger active;
    public final Subscriber2<? super R> downstream;
    public final DisposableGroup disposables;
    public final AtomicReference<Throwable> errors;
    public final ThrowingFunction<? super TLeft, ? extends Publisher2<TLeftEnd>> leftEnd;
    /**
     * Keyed by the id taken from leftIndex; LinkedHashMap keeps arrival order, so pairings are
     * emitted in the order values arrived.
     */
    public final Map<Integer, TLeft> leftValues;
    public final AtomicLong requested;
    public final BoundedQueue2<Object> queue;
    public final ThrowingBiFunction<? super TLeft, ? super TRight, ? extends R> resultSelector;
    public final ThrowingFunction<? super TRight, ? extends Publisher2<TRightEnd>> rightEnd;
    public final Map<Integer, TRight> rightValues;
    public volatile boolean cancelled;
    /**
     * Next ids for stored values, read and advanced only inside drain.
     */
    public int leftIndex;
    public int rightIndex;
    public static final Integer RIGHT_CLOSE = 4;

    public void clearResources() {
        disposables.dispose();
    }

    /**
     * Adds the error and drains so it reaches downstream; when addThrowable returns false the
     * error goes to ErrorReporter2 instead.
     */
    @Override
    public void onCancelled(Throwable th) {
        if (ExceptionUtil.addThrowable(errors, th)) {
            drain();
            return;
        }
        ErrorReporter2.report(th);
    }

    /**
     * Valid amounts are added to requested with saturation instead of overflowing.
     */
    @Override
    public void request(long n) {

        if (RequestChecks.isValidRequest(n)) {
            SaturatingMath.addAtomicSaturated(requested, n);
        }
    }

    /**
     * Hands the inner subscriber to the group, counts one source as finished and drains so
     * completion can be detected.
     */
    @Override
    public void onItem(ResultSubscriber4 innerSubscriber) {
        disposables.isActive(innerSubscriber);
        active.decrementAndGet();
        drain();
    }

    @Override
    public void onFailure(Throwable th) {
        if (ExceptionUtil.addThrowable(errors, th)) {
            active.decrementAndGet();
            drain();
            return;
        }
        ErrorReporter2.report(th);
    }

    /**
     * The tag and payload go in under this lock so entries from concurrent callers cannot
     * interleave; drain always polls them as a pair.
     */
    @Override
    public void onSingle(boolean z, QueueSubscriber3 queueSubscriber) {
        synchronized (this) {
            queue.matches(z ? LEFT_CLOSE : RIGHT_CLOSE, queueSubscriber);
        }
        drain();
    }

    @Override
    public void onResult(boolean z, Object obj) {
        synchronized (this) {
            queue.matches(z ? LEFT_VALUE : RIGHT_VALUE, obj);
        }
        drain();
    }

    public JoinSubscription2(Subscriber2<? super R> subscriber2, ThrowingFunction<? super TLeft, ? extends Publisher2<TLeftEnd>> leftEndSelector, ThrowingFunction<? super TRight, ? extends Publisher2<TRightEnd>> rightEndSelector, ThrowingBiFunction<? super TLeft, ? super TRight, ? extends R> combiner) {
        this.downstream = subscriber2;
        this.requested = new AtomicLong();
        this.disposables = new DisposableGroup();
        this.queue = new BoundedQueue2<>(Flowable.bufferSize());
        this.leftValues = new LinkedHashMap<>();
        this.rightValues = new LinkedHashMap<>();
        this.errors = new AtomicReference<>();
        this.leftEnd = leftEndSelector;
        this.rightEnd = rightEndSelector;
        this.resultSelector = combiner;
        this.active = new AtomicInteger(2);
    }
    /**
     * Only the first call has an effect. If no drain was running the queue is cleared here;
     * otherwise the running drain sees cancelled and clears it on exit.
     */
    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            clearResources();
            if (getAndIncrement() == 0) {
                queue.clear();
            }
        }
    }

    /**
     * Missed-work loop: a caller that finds the counter non-zero only increments it and returns.
     * For example, if two more calls arrive while draining, the counter reads 3; subtracting
     * missed 1 leaves 2, so the loop runs again, and subtracting 2 then reaches 0 and ends the
     * drain.
     */
    public void drain() {

        if (getAndIncrement() != 0) {
            return;
        }

        BoundedQueue2<Object> pending = queue;
        Subscriber2<? super R> subscriber2 = downstream;
        int missed = 1;
        while (!cancelled) {
            if (errors.get() != null) {
                pending.clear();
                clearResources();
                errorAll(subscriber2);
                return;
            }
            // active is read before polling, so an empty poll while done is true means no entry
            // can still be pending.
            boolean done = active.get() == 0;

            Integer mode = (Integer) pending.poll();
            boolean empty = mode == null;
            if (done && empty) {
                leftValues.clear();
                rightValues.clear();
                disposables.dispose();
                subscriber2.onComplete();
                return;
            }
            if (empty) {
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
                continue;
            }
            // Second poll fetches the payload that was queued together with the tag.
            Object value = pending.poll();
            String overflowMessage = StringDecoder.decodeWithShiftPair("",
                    (short) (KeyMask.value() ^ 0x1ae9), (short) (KeyMask.value() ^ 0x14cd));
            // decode an obfuscated message
            short resultKey = (short) (KeyMask.value() ^ 0x3a2e);
            int[] resultCodes = new int["".length()];
            CodePointCursor resultCursor = new CodePointCursor("");
            int resultLength = 0;
            while (resultCursor.hasNext()) {
                int codePoint = resultCursor.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                resultCodes[resultLength] = codec.fromCode(codec.toCode(codePoint) - (resultKey + resultKey + resultKey + resultLength));
                resultLength++;
            }
            String resultNullMessage = new String(resultCodes, 0, resultLength);
            if (mode == LEFT_VALUE) {
                // The value is stored under its id before its end publisher is subscribed, so a
                // close that arrives for it can remove it.
                int leftId = leftIndex;
                leftIndex = leftId + 1;
                leftValues.put(leftId, (TLeft) value);
                Object endSource;
                try {
                    endSource = leftEnd.apply((TLeft) value);
                } catch (Throwable th) {
                    failAndClear(th, subscriber2, pending);
                    return;
                }
                String endNullMessage = StringDecoder.decodeByMask("",
                        (short) (KeyMask.value() ^ 0x3623));
                Publisher2<TLeftEnd> publisher2;
                try {
                    publisher2 = (Publisher2<TLeftEnd>) NullChecks.requireNonNull(endSource, endNullMessage);
                } catch (Throwable th) {
                    failAndClear(th, subscriber2, pending);
                    return;
                }
                QueueSubscriber3 endSubscriber = new QueueSubscriber3(this, true, leftId);
                disposables.isPaused(endSubscriber);
                publisher2.subscribe(endSubscriber);
                // Subscribing may report an error straight away, so errors are checked again
                // before anything is emitted.
                if (errors.get() != null) {
                    pending.clear();
                    clearResources();
                    errorAll(subscriber2);
                    return;
                }
                long requestedCount = requested.get();
                long emitted = 0;
                for (TRight right : rightValues.values()) {
                    Object result;
                    try {
                        result = NullChecks.requireNonNull(resultSelector.apply((TLeft) value, right), resultNullMessage);
                    } catch (Throwable th) {
                        failAndClear(th, subscriber2, pending);
                        return;
                    }
                    // Results are not buffered: once the emitted count reaches the requested
                    // amount, the next pairing ends the stream with the overflow error. With 2
                    // requested and three open right values, the third pairing fails.
                    if (emitted == requestedCount) {
                        ExceptionUtil.addThrowable(errors, new ApplicationException(overflowMessage));
                        pending.clear();
                        clearResources();
                        errorAll(subscriber2);
                        return;
                    }
                    subscriber2.onNext((R) result);
                    emitted++;
                }
                if (emitted != 0) {
                    // Only what was actually sent is taken off the outstanding request.
                    SaturatingMath.subtractAtomicChecked(requested, emitted);
                }
                continue;
            }
            if (mode == RIGHT_VALUE) {
                int rightId = rightIndex;
                rightIndex = rightId + 1;
                rightValues.put(rightId, (TRight) value);
                Object endSource;
                try {
                    endSource = rightEnd.apply((TRight) value);
                } catch (Throwable th) {
                    failAndClear(th, subscriber2, pending);
                    return;
                }
                String endNullMessage = StringDecoder.decodeByRotation("",
                        (short) (KeyOffset.value() ^ 0xffffb8a9));
                Publisher2<TRightEnd> publisher22;
                try {
                    publisher22 = (Publisher2<TRightEnd>) NullChecks.requireNonNull(endSource, endNullMessage);
                } catch (Throwable th) {
                    failAndClear(th, subscriber2, pending);
                    return;
                }
                QueueSubscriber3 endSubscriber = new QueueSubscriber3(this, false, rightId);
                disposables.isPaused(endSubscriber);
                publisher22.subscribe(endSubscriber);
                if (errors.get() != null) {
                    pending.clear();
                    clearResources();
                    errorAll(subscriber2);
                    return;
                }
                long requestedCount = requested.get();
                long emitted = 0;
                for (TLeft left : leftValues.values()) {
                    Object result;
                    try {
                        result = NullChecks.requireNonNull(resultSelector.apply(left, (TRight) value), resultNullMessage);
                    } catch (Throwable th) {
                        failAndClear(th, subscriber2, pending);
                        return;
                    }
                    if (emitted == requestedCount) {
                        ExceptionUtil.addThrowable(errors, new ApplicationException(overflowMessage));
                        pending.clear();
                        clearResources();
                        errorAll(subscriber2);
                        return;
                    }
                    subscriber2.onNext((R) result);
                    emitted++;
                }
                if (emitted != 0) {
                    SaturatingMath.subtractAtomicChecked(requested, emitted);
                }
                continue;
            }
            // A closed window removes its value, so later values of the other side no longer pair
            // with it; the map key is read from closed.prefetch.
            if (mode == LEFT_CLOSE) {
                QueueSubscriber3 closed = (QueueSubscriber3) value;
                leftValues.remove(Integer.valueOf(closed.prefetch));
                disposables.isDisposed(closed);
                continue;
            }
            if (mode == RIGHT_CLOSE) {
                QueueSubscriber3 closed = (QueueSubscriber3) value;
                rightValues.remove(Integer.valueOf(closed.prefetch));
                disposables.isDisposed(closed);
            }
        }

        // Reached only after cancellation, so the queued entries are dropped here.
        pending.clear();
    }

    /**
     * Fatal errors are rethrown at once; any other error is recorded, the queue and subscriptions
     * are cleared and downstream receives the error.
     */
    public void failAndClear(Throwable th, Subscriber2<?> subscriber2, SimpleQueue<?> pending) {
        FatalErrors.rethrowFatal(th);
        ExceptionUtil.addThrowable(errors, th);
        pending.clear();
        clearResources();
        errorAll(subscriber2);
    }

    /**
     * terminate yields the collected error for downstream; both maps are emptied before onError is
     * called.
     */
    public void errorAll(Subscriber2<?> subscriber2) {
        Throwable terminate = ExceptionUtil.terminate(errors);
        leftValues.clear();
        rightValues.clear();
        subscriber2.onError(terminate);
    }
}
