/*
 * Runs a join operator. Each left value opens a UnicastProcessor window that is handed with the
 * value to resultSelector, and each right value is kept and pushed into every open window; each
 * value lives until the publisher chosen by leftEnd or rightEnd signals. Every signal is queued as
 * a mode tag plus payload and handled by drain, which the AtomicInteger base turns into a
 * single-runner loop. The operator completes once both main sources are done and the queue is
 * empty, and a recorded error fails the windows and the downstream.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class JoinSubscription<TLeft, TRight, TLeftEnd, TRightEnd, R> extends AtomicInteger implements TimerListener, ResultCallback20 {

    private static final long serialVersionUID = -6071216598687999801L;

    /**
     * Mode tags; drain compares the polled object with == against these fields, which matches
     * because these same Integer instances are the ones enqueued.
     */
    public static final Integer LEFT_VALUE = 1;

    public static final Integer RIGHT_VALUE = 2;

    public static final Integer LEFT_CLOSE = 3;

    public static final Integer RIGHT_CLOSE = 4;

    public final Subscriber2<? super R> downstream;

    /**
     * Holds the subscribers to end publishers so cancel and termination dispose them together.
     */
    public final DisposableGroup disposables;

    /**
     * Entries come in pairs, mode then payload; the locks in onResult and onSingle keep one
     * producer's pair from interleaving with another's.
     */
    public final BoundedQueue2<Object> queue;

    public final ThrowingFunction<? super TLeft, ? extends Publisher2<TLeftEnd>> leftEnd;

    public final ThrowingFunction<? super TRight, ? extends Publisher2<TRightEnd>> rightEnd;

    /**
     * Receives a left value and its window; its non-null result is what the downstream gets.
     */
    public final ThrowingBiFunction<? super TLeft, ? super Flowable<TRight>, ? extends R> resultSelector;

    /**
     * Outstanding downstream demand, raised by request and lowered by one per emitted result.
     */
    public final AtomicLong requested;

    /**
     * Count of main sources still running, starting at 2; end publishers are not counted.
     */
    public final AtomicInteger active;

    /**
     * Open windows keyed by the left value's index; insertion order means replays and completions
     * follow arrival order.
     */
    public final Map<Integer, UnicastProcessor<TRight>> leftValues;

    /**
     * Right values still open, keyed by index, replayed into each new window.
     */
    public final Map<Integer, TRight> rightValues;

    public final AtomicReference<Throwable> errors;

    /**
     * Next index to hand out; only touched inside drain, which runs on one thread at a time.
     */
    public int leftIndex;

    public int rightIndex;

    /**
     * Volatile so the drain loop sees a cancel from another thread on its next pass.
     */
    public volatile boolean cancelled;

    public JoinSubscription(Subscriber2<? super R> actual,
            ThrowingFunction<? super TLeft, ? extends Publisher2<TLeftEnd>> leftEnd, ThrowingFunction<? super TRight, ? extends Publisher2<TRightEnd>> rightEnd, ThrowingBiFunction<? super TLeft, ? super Flowable<TRight>, ? extends R> resultSelector) {
        this.downstream = actual;
        this.requested = new AtomicLong();
        this.disposables = new DisposableGroup();
        this.queue = new BoundedQueue2<Object>(Flowable.bufferSize());
        this.leftValues = new LinkedHashMap<Integer, UnicastProcessor<TRight>>();
        this.rightValues = new LinkedHashMap<Integer, TRight>();
        this.errors = new AtomicReference<Throwable>();
        this.leftEnd = leftEnd;
        this.rightEnd = rightEnd;
        this.resultSelector = resultSelector;
        this.active = new AtomicInteger(2);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(boolean isLeft, Object o) {
        // The lock covers only the enqueue of the mode and payload pair; drain itself runs
        // unlocked.
        synchronized (this) {
            queue.matches(isLeft ? LEFT_VALUE : RIGHT_VALUE, o);
        }
        drain();
    }

    @Override
    public void onSingle(boolean isLeft, QueueSubscriber3 index) {
        synchronized (this) {
            // The payload is the end subscriber itself, which drain later uses to find the entry
            // to close.
            queue.matches(isLeft ? LEFT_CLOSE : RIGHT_CLOSE, index);
        }
        drain();
    }

    /**
     * Fatal errors are rethrown before anything is recorded; otherwise the error is added, queued
     * work dropped, end subscriptions disposed and everything failed, so callers return right
     * after.
     */
    public void onError(Throwable ex, Subscriber2<?> a, SimpleQueue<?> q) {
        Exceptions.throwIfFatal(ex);
        ExceptionUtil.addThrowable(this.errors, ex);
        q.clear();
        clearDisposables();
        errorAll(a);
    }

    @Override
    public void onItem(ResultSubscriber4 sender) {
        // A main source finished: its subscriber goes to the group, active drops by one, and drain
        // checks whether both sides are now done.
        disposables.isActive(sender);
        active.decrementAndGet();
        drain();
    }

    /** Error out all UnicastProcessors and clear the maps. */
    public void errorAll(Subscriber2<?> a) {
        Throwable ex = ExceptionUtil.terminate(this.errors);

        // Windows are failed before the downstream, so no window remains open when the downstream
        // sees the error.
        for (UnicastProcessor<TRight> up : leftValues.values()) {
            up.onError(ex);
        }

        leftValues.clear();
        rightValues.clear();

        a.onError(ex);
    }

    public void clearDisposables() {
        disposables.dispose();
    }

    /** Each queued entry is a mode followed by its payload. */
    public void drain() {
        // Only the call that moves the counter from 0 runs the loop; concurrent calls just raise
        // it, telling the running loop there is more work.
        if (getAndIncrement() != 0) {
            return;
        }

        int missed = 1;

        BoundedQueue2<Object> q = queue;
        Subscriber2<? super R> a = downstream;

        while (!cancelled) {

            Throwable ex = errors.get();
            if (ex != null) {

                q.clear();

                clearDisposables();

                errorAll(a);

                return;
            }

            // Done is read before polling: if it was already true and the queue is still empty
            // afterwards, nothing can still be waiting when completion is sent.
            boolean d = active.get() == 0;

            Integer mode = (Integer)q.poll();

            boolean empty = mode == null;

            if (d && empty) {

                // Normal completion: every open window completes, then state is cleared and the
                // downstream completes.
                for (UnicastProcessor<TRight> up : leftValues.values()) {
                    up.onComplete();
                }

                leftValues.clear();
                rightValues.clear();
                disposables.dispose();

                a.onComplete();

                return;
            }

            if (empty) {
                // Example: missed is 1 and two other calls raised the counter to 3; subtracting 1
                // leaves 2, so the loop runs again, and the next empty pass subtracts 2, reaches 0
                // and exits.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            } else {
                // Second poll takes the payload that belongs to the mode just read.
                Object val = q.poll();

                if (mode == LEFT_VALUE) {
                    UnicastProcessor<TRight> up = UnicastProcessor.create();
                    // Each left value gets the next index, e.g. 0 for the first; its end
                    // subscriber is built with the same index.
                    int idx = leftIndex;
                    leftIndex = idx + 1;

                    leftValues.put(idx, up);

                    Object endSource;

                    try {
                        endSource = leftEnd.apply((TLeft)val);
                    } catch (Throwable exc) {
                        ex = exc;

                        onError(ex, a, q);

                        return;
                    }

                    short s = (short) (SeedGenerator2.nextInt() ^ 0xDDE);
                    int[] nArray = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int n = 0;
                    while (charReader.hasNext()) {
                        int n2 = charReader.nextChar();
                        CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
                        nArray[n] = codeUnitType.decodeChar(codeUnitType.cipherKey(n2) - (s + s + s + n));
                        n++;
                    }
                    String s1 = new String(nArray, 0, n);

                    Publisher2<TLeftEnd> p;

                    try {
                        p = (Publisher2<TLeftEnd>) ObjectHelper.requireNonNull(endSource, s1);
                    } catch (Throwable exc) {
                        ex = exc;

                        onError(ex, a, q);

                        return;
                    }

                    QueueSubscriber3 left = new QueueSubscriber3(this, true, idx);
                    // Registered before subscribing so a cancel arriving meanwhile still disposes
                    // it.
                    disposables.isPaused(left);

                    p.subscribe(left);

                    // Subscribing can fail synchronously through onCancelled, which records the
                    // error; it is checked here before any result is emitted.
                    ex = errors.get();
                    if (ex != null) {

                        q.clear();

                        clearDisposables();

                        errorAll(a);

                        return;
                    }

                    R w;

                    try {
                        w = resultSelector.apply((TLeft)val, up);
                    } catch (Throwable exc) {
                        ex = exc;

                        onError(ex, a, q);

                        return;
                    }

                    short s2 = (short) (RandomSource.nextInt() ^ 0xFFFFC4DC);
                    int[] nArray2 = new int["".length()];
                    CharReader charReader2 = new CharReader("");
                    int n3 = 0;
                    while (charReader2.hasNext()) {
                        int n4 = charReader2.nextChar();
                        CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n4);
                        nArray2[n3] = codeUnitType.decodeChar(s2 + s2 + s2 + n3 + codeUnitType.cipherKey(n4));
                        n3++;
                    }
                    String s3 = new String(nArray2, 0, n3);

                    try {
                        w = ObjectHelper.requireNonNull(w, s3);
                    } catch (Throwable exc) {
                        ex = exc;

                        onError(ex, a, q);

                        return;
                    }

                    // With no demand the result is not buffered; the join fails with an
                    // ApplicationException instead.
                    if (requested.get() != 0) {
                        a.onNext(w);
                        SaturatingMath.subtractAtomicChecked(requested, 1);
                    } else {
                        onError(new ApplicationException(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x23BF))), a, q);

                        return;
                    }

                    // After the result is emitted, every right value still open is replayed into
                    // the new window in insertion order.
                    for (TRight r : rightValues.values()) {
                        up.onNext(r);
                    }
                } else if (mode == RIGHT_VALUE) {

                    int idx = rightIndex;
                    rightIndex = idx + 1;

                    // Kept until its end subscriber signals, so windows opened later still receive
                    // it.
                    rightValues.put(idx, (TRight)val);

                    Object endSource;

                    try {
                        endSource = rightEnd.apply((TRight)val);
                    } catch (Throwable exc) {
                        ex = exc;

                        onError(ex, a, q);

                        return;
                    }

                    short s = (short) (SeedGenerator.seedInt() ^ 0xFFFFE41B);
                    int[] nArray = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int n = 0;
                    while (charReader.hasNext()) {
                        int n2 = charReader.nextChar();
                        CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
                        nArray[n] = codeUnitType.decodeChar(s + n + codeUnitType.cipherKey(n2));
                        n++;
                    }
                    String s1 = new String(nArray, 0, n);

                    Publisher2<TRightEnd> p;

                    try {
                        p = (Publisher2<TRightEnd>) ObjectHelper.requireNonNull(endSource, s1);
                    } catch (Throwable exc) {
                        ex = exc;

                        onError(ex, a, q);

                        return;
                    }

                    QueueSubscriber3 right = new QueueSubscriber3(this, false, idx);
                    disposables.isPaused(right);

                    p.subscribe(right);

                    ex = errors.get();
                    if (ex != null) {

                        q.clear();

                        clearDisposables();

                        errorAll(a);

                        return;
                    }

                    // The new right value goes into every window that is currently open.
                    for (UnicastProcessor<TRight> up : leftValues.values()) {
                        up.onNext((TRight)val);
                    }
                } else if (mode == LEFT_CLOSE) {
                    QueueSubscriber3 left = (QueueSubscriber3)val;
                    // The key is read from the end subscriber's prefetch field; remove returns
                    // null when no window has that key, and then nothing is completed.
                    UnicastProcessor<TRight> up = leftValues.remove(left.prefetch);

                    disposables.isDisposed(left);

                    if (up != null) {
                        up.onComplete();
                    }

                } else if (mode == RIGHT_CLOSE) {
                    QueueSubscriber3 right = (QueueSubscriber3)val;
                    // Removing the right value keeps it out of windows opened later; windows that
                    // already got it keep it.
                    rightValues.remove(right.prefetch);

                    disposables.isDisposed(right);
                }
            }
        }

        // Reached only after cancel; the queue is cleared so queued values are not retained.
        q.clear();
    }

    @Override
    public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;

        clearDisposables();

        // If no drain is running, this increment also keeps later drains out and the queue is
        // cleared here; otherwise the running drain clears it once it sees cancelled.
        if (getAndIncrement() == 0) {
            queue.clear();
        }
    }

    @Override
    public void onFailure(Throwable ex) {
        // A main source failed: when addThrowable accepts the error, active drops and drain fails
        // everything; otherwise the error goes to ErrorReporter2.
        if (ExceptionUtil.addThrowable(errors, ex)) {
            active.decrementAndGet();
            drain();
        } else {
            ErrorReporter2.onError(ex);
        }
    }

    @Override
    public void onCancelled(Throwable ex) {
        // An end publisher failed; active is left alone because end publishers are not in that
        // count.
        if (ExceptionUtil.addThrowable(errors, ex)) {
            drain();
        } else {
            ErrorReporter2.onError(ex);
        }
    }

    @Override
    public void request(long n) {
        // Amounts rejected by SubscriptionHelper.validate are ignored; others are added to
        // requested through addAtomicSaturated.
        if (SubscriptionHelper.validate(n)) {
            SaturatingMath.addAtomicSaturated(this.requested, n);
        }
    }
}
