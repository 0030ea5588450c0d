/*
 * Passes items from upstream to a downstream Observer and fails with TimeoutException when a
 * timeout source fires before the next item. The atomic reference holds the current timeout
 * subscription. Each item increments index, disposes the previous timeout and subscribes a new one
 * from itemTimeoutSelector, tagged with that index. onTimeout acts only while its tag equals the
 * latest index, so a timer left over from an earlier item is ignored. An optional first timeout
 * source covers the wait for the first item.
 */
package app.ui;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutSubscriber8<T, U, V> extends AtomicReference<StateListener2>
implements Observer<T>, StateListener2, Downstream {

    private static final long serialVersionUID = 2672739326310051084L;

    public final Observer<? super T> downstream;

    public final Source2<U> firstTimeoutSource;

    public final ThrowingFunction<? super T, ? extends Source2<V>> itemTimeoutSelector;

    public StateListener2 upstream;

    /**
     * volatile makes the value written in onNext visible to onTimeout on other threads.
     */
    public volatile long index;

    public TimeoutSubscriber8(Observer<? super T> actual,
                                 Source2<U> firstTimeoutSource,
                                 ThrowingFunction<? super T, ? extends Source2<V>> itemTimeoutSelector) {
        this.downstream = actual;
        this.firstTimeoutSource = firstTimeoutSource;
        this.itemTimeoutSelector = itemTimeoutSelector;
    }

    @Override
    public void dispose() {
        if (DisposableHelper.dispose(this)) {
            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable error) {
        DisposableHelper.dispose(this);
        downstream.onError(error);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            Observer<? super T> actual = downstream;

            Source2<U> p = firstTimeoutSource;

            // Downstream is subscribed only if the timeout reference was still empty, and before
            // the timer starts, so the timer cannot reach downstream ahead of onSubscribe. Its tag
            // 0 matches the initial index until the first item arrives.
            if (p != null) {
                CompletionSubscriber ds = new CompletionSubscriber(this, 0L);
                if (compareAndSet(null, ds)) {
                    actual.onSubscribe(this);
                    p.subscribe(ds);
                }
            } else {
                actual.onSubscribe(this);
            }
        }
    }

    @Override
    public void onUpstreamError(Throwable t) {
        upstream.dispose();
        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        // The first item moves index from 0 to 1, so the first timeout's tag 0 no longer matches.
        long idx = index + 1;
        index = idx;

        downstream.onNext(t);

        StateListener2 d = get();
        if (d != null) {
            d.dispose();
        }

        Source2<V> p;

        try {
            p = ObjectHelper.requireNonNull(itemTimeoutSelector.apply(t),
                    StringDecryptor.decryptWithKeys("", (short) (SeedGenerator.seedInt() ^ 33423), (short) (SeedGenerator.seedInt() ^ 64762)));
        } catch (Throwable ex) {
            // Fatal errors are rethrown. Others dispose this subscriber and go downstream as
            // onError, and no new timeout is started.
            ExceptionUtils.rethrowFatal(ex);
            dispose();
            downstream.onError(ex);
            return;
        }

        CompletionSubscriber ds = new CompletionSubscriber(this, idx);

        // compareAndSet fails if the reference changed since it was read above, for example
        // through dispose, and then the new timeout is never subscribed.
        if (compareAndSet(d, ds)) {
            p.subscribe(ds);
        }
    }

    @Override
    public void onTimeout(long idx) {
        // Example: a second item sets index to 2, so a late timer tagged 1 calling onTimeout(1) is
        // ignored.
        if (idx == index) {
            dispose();
            downstream.onError(new TimeoutException());
        }
    }

    @Override
    public void onComplete() {
        DisposableHelper.dispose(this);
        downstream.onComplete();
    }
}
