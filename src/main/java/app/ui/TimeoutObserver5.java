/*
 * Passes upstream items on to a downstream observer, arms a timeout source for each item, and
 * switches to a fallback source when the latest item's timeout fires first. The inherited
 * AtomicReference holds the current timeout subscriber, and index counts items so that a late
 * timeout for an older item is ignored. Items, errors and completion go through the
 * SwitchingSubscriber queue, and the fallback is subscribed through a bridge onto that same queue,
 * so the downstream is subscribed only once. An optional first timeout covers the wait for the
 * first item.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutObserver5<T, U, V> extends AtomicReference<StateListener2> implements Observer<T>, StateListener2, Downstream {

    private static final long serialVersionUID = -1957813281749686898L;

    public final Observer<? super T> downstream;

    public final Source2<U> firstTimeout;

    public final ThrowingFunction<? super T, ? extends Source2<V>> itemTimeoutSelector;

    public final Source2<? extends T> fallback;

    public final SwitchingSubscriber<T> queue;

    /**
     * Set once in onSubscribe; dispose, isDisposed2 and the queue calls all use it afterwards.
     */
    public StateListener2 upstream;

    /**
     * Set by the first terminal signal; later items, errors and completions are dropped or
     * reported.
     */
    public boolean done;

    /**
     * Volatile because timeout callbacks read it from other threads; onTimeout compares against
     * it.
     */
    public volatile long index;

    public TimeoutObserver5(Observer<? super T> actual,
            Source2<U> firstTimeout,
            ThrowingFunction<? super T, ? extends Source2<V>> itemTimeoutSelector,
            Source2<? extends T> fallback) {
        this.downstream = actual;
        this.firstTimeout = firstTimeout;
        this.itemTimeoutSelector = itemTimeoutSelector;
        this.fallback = fallback;
        this.queue = new SwitchingSubscriber<T>(actual, this, 8);
    }

    @Override
    public void dispose() {
        // DisposableHelper.dispose(this) disposes the timeout subscriber held in the reference,
        // and the upstream is disposed only when that call returns true.
        if (DisposableHelper.dispose(this)) {
            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable t) {
        // A second terminal signal goes to the global error reporter instead of the downstream.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        dispose();

        queue.addInnerError(t, upstream);
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        // validate rejects a second subscription, so this setup runs at most once.
        if (DisposableHelper.validate(upstream, s)) {
            upstream = s;

            queue.addInnerSubscription(s);

            Observer<? super T> observer = downstream;
            Source2<U> timeoutSource = firstTimeout;

            if (timeoutSource != null) {

                CompletionSubscriber timeoutSubscriber = new CompletionSubscriber<>(this, 0L);

                // The first timeout carries index 0 and is armed only while no timeout subscriber
                // is set. The downstream is subscribed to the queue before the timeout source
                // starts, so a timeout cannot reach it first.
                if (compareAndSet(null, timeoutSubscriber)) {
                    observer.onSubscribe(queue);

                    timeoutSource.subscribe(timeoutSubscriber);
                }
            } else {
                observer.onSubscribe(queue);
            }
        }
    }

    @Override
    public void onDownstreamError(Throwable ex) {
        // An error from a timeout source cancels the upstream and goes straight to the downstream.
        upstream.dispose();
        downstream.onError(ex);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        // The new count is written before the item is queued, so any timeout armed for an earlier
        // item no longer matches; for example, after three items index is 3 and a timeout carrying
        // 2 is ignored.
        long idx = index + 1;
        index = idx;

        // If the queue refuses the item, no new timeout is armed.
        if (!queue.addInnerNext(t, upstream)) {
            return;
        }
        // Disposes the previous item's timeout before selecting the next one, so only the latest
        // item's timeout stays live.
        StateListener2 d = get();
        if (d != null) {
            d.dispose();
        }

        Object selected;
        try {
            selected = itemTimeoutSelector.apply(t);
        } catch (Throwable e) {
            // Fatal errors are rethrown; any other failure of the selector goes to the downstream
            // and no timeout is armed.
            ExceptionUtils.rethrowFatal(e);
            downstream.onError(e);
            return;
        }
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x7133);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x67ca);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            codePoints[i] = unitType.decodeChar(key + i + unitType.cipherKey(codePoint) - offset);
            i++;
        }
        String message = new String(codePoints, 0, i);
        Source2 p;
        try {
            // A null selector result becomes an error with the decoded message and goes to the
            // downstream.
            p = (Source2) NullChecks.requireNonNull(selected, message);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            downstream.onError(e);
            return;
        }

        CompletionSubscriber timeoutSubscriber = new CompletionSubscriber<>(this, idx);

        // compareAndSet from d fails if dispose or another call replaced the reference in the
        // meantime, and then the new timeout is never subscribed.
        if (compareAndSet(d, timeoutSubscriber)) {
            p.subscribe(timeoutSubscriber);
        }
    }

    @Override
    public void onTimeout(long idx) {
        // Only a timeout matching the latest index switches over: the upstream and the current
        // timeout are disposed, then the fallback feeds the same queue.
        if (idx == index) {
            dispose();
            fallback.subscribe(new SubscriberBridge<T>(queue));
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        // done is set before dispose, so signals that arrive during disposal are dropped.
        done = true;
        dispose();

        queue.addInnerComplete(upstream);
    }
}
