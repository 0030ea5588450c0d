/*
 * Decides whether two publishers emit equal sequences and reports a single Boolean or an error to
 * downstream. Each source feeds its own PrefetchSubscriber, which calls back onReady when items or
 * terminal signals arrive. onReady pairs the head items of both queues, tests them with comparer,
 * and asks both sides for more after each match. The inherited AtomicInteger is the work counter
 * that lets one thread run the drain loop at a time, and failures from either side are gathered in
 * the shared ErrorCollector.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class EqualsCoordinator<T> extends AtomicInteger implements StateListener2, LoadCallback {

    public EqualsCoordinator(ResultObserver<? super Boolean> downstream, int bufferSize,
          ThrowingBiPredicate<? super T, ? super T> isEqual) {
        this.downstream = downstream;
        this.comparer = isEqual;
        this.firstSubscriber = new PrefetchSubscriber<T>(this, bufferSize);
        this.secondSubscriber = new PrefetchSubscriber<T>(this, bufferSize);
        this.errors = new ErrorCollector();
    }

    public void subscribe(Publisher2<? extends T> first, Publisher2<? extends T> second) {
        first.subscribe(firstSubscriber);
        second.subscribe(secondSubscriber);
    }

    @Override
    public void dispose() {
        firstSubscriber.cancel();
        secondSubscriber.cancel();

        // Queues are cleared here only when no drain is running; otherwise the increment makes the
        // running loop pass again, see isDisposed2 and clear them itself.
        if (getAndIncrement() == 0) {
            firstSubscriber.clearQueue();
            secondSubscriber.clearQueue();
        }
    }

    @Override
    public boolean isDisposed2() {
        return SubscriptionHelper.isCancelled(firstSubscriber.get());
    }

    @Override
    public void onFailure(Throwable e) {
        // When addError returns false the error does not reach downstream and goes to
        // ErrorReporter2 instead.
        if (errors.addError(e)) {
            onReady();
        } else {
            ErrorReporter2.onError(e);
        }
    }

    @Override
    public void onReady() {

        // Only the caller that moves the counter from 0 drains; later callers just bump it so the
        // running loop repeats.
        if (getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        for (; ; ) {

            SimpleQueue<T> q1 = firstSubscriber.queue;
            SimpleQueue<T> q2 = secondSubscriber.queue;

            // Either queue may still be null; until both exist, only disposal and errors are
            // handled.
            if (q1 != null && q2 != null) {
                for (; ; ) {
                    if (isDisposed2()) {
                        firstSubscriber.clearQueue();
                        secondSubscriber.clearQueue();
                        return;
                    }

                    Throwable ex = errors.get();
                    if (ex != null) {
                        cancelAndClear();
                        downstream.onError(errors.terminate());
                        return;
                    }

                    // done is read before polling, so done followed by an empty poll means that
                    // side has finished, not that an item slipped in after the check.
                    boolean d1 = firstSubscriber.done;

                    // A head item still waiting for its partner stays in firstValue across passes,
                    // so it is neither polled twice nor lost.
                    T a = firstValue;
                    if (a == null) {
                        try {
                            a = q1.poll();
                        } catch (Throwable exc) {
                            ExceptionUtils.rethrowFatal(exc);
                            cancelAndClear();
                            errors.addError(exc);
                            downstream.onError(errors.terminate());
                            return;
                        }

                        firstValue = a;
                    }
                    boolean e1 = a == null;

                    boolean d2 = secondSubscriber.done;

                    T b = secondValue;
                    if (b == null) {
                        try {
                            b = q2.poll();
                        } catch (Throwable exc) {
                            ExceptionUtils.rethrowFatal(exc);
                            cancelAndClear();
                            errors.addError(exc);
                            downstream.onError(errors.terminate());
                            return;
                        }

                        secondValue = b;
                    }
                    boolean e2 = b == null;

                    // Both sides finished with nothing left, for example [1,2] against [1,2] after
                    // two matched pairs, so the sequences are equal.
                    if (d1 && d2 && e1 && e2) {
                        downstream.onSuccess(true);
                        return;
                    }

                    // Both finished but only one still holds an item, for example [1,2] against
                    // [1], so the lengths differ and the answer is false.
                    if (d1 && d2 && e1 != e2) {
                        cancelAndClear();
                        downstream.onSuccess(false);
                        return;
                    }

                    if (!e1 && !e2) {
                        boolean c;
                        try {
                            c = comparer.test(a, b);
                        } catch (Throwable exc) {
                            ExceptionUtils.rethrowFatal(exc);
                            cancelAndClear();
                            errors.addError(exc);
                            downstream.onError(errors.terminate());
                            return;
                        }

                        if (!c) {
                            cancelAndClear();
                            downstream.onSuccess(false);
                            return;
                        } else {
                            // The matched heads are released and each subscriber is asked for more
                            // to replace them.
                            firstValue = null;
                            secondValue = null;

                            firstSubscriber.requestMore();
                            secondSubscriber.requestMore();
                        }
                    } else {
                        // One side has no item yet and the outcome cannot be decided, so leave the
                        // inner loop and wait for the next signal.
                        break;
                    }
                }
            } else {
                if (isDisposed2()) {
                    firstSubscriber.clearQueue();
                    secondSubscriber.clearQueue();
                    return;
                }

                Throwable ex = errors.get();
                if (ex != null) {
                    cancelAndClear();
                    downstream.onError(errors.terminate());
                    return;
                }
            }

            // Subtract the work already handled; a nonzero result means signals arrived meanwhile,
            // so loop again.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public void cancelAndClear() {
        firstSubscriber.cancel();
        firstSubscriber.clearQueue();
        secondSubscriber.cancel();
        secondSubscriber.clearQueue();
    }

    private static final long serialVersionUID = -6178010334400373240L;
    public final ResultObserver<? super Boolean> downstream;
    public final ThrowingBiPredicate<? super T, ? super T> comparer;
    public final PrefetchSubscriber<T> firstSubscriber;
    public final PrefetchSubscriber<T> secondSubscriber;
    public final ErrorCollector errors;
    public T firstValue;
    public T secondValue;
}
