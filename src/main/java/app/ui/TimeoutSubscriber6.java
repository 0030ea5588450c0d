package app.ui;

import java.util.Objects;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fails with a TimeoutException when the indicator source picked for the latest value (or the
 * first indicator, before any value) signals before the next value arrives.
 */
public final class TimeoutSubscriber6<T, U, V> implements Subscriber2<T>, TimerListener, ErrorSink {
    public final Subscriber2<? super T> downstream;
    public final Publisher2<U> firstTimeoutIndicator;
    public final ThrowingFunction<? super T, ? extends Publisher2<V>> itemTimeoutIndicator;
    public final AtomicReference<StateListener2> timeout = new AtomicReference<>();
    public TimerListener upstream;
    public volatile boolean cancelled;
    public volatile long index;

    public TimeoutSubscriber6(Subscriber2<? super T> downstream, Publisher2<U> firstTimeoutIndicator,
                              ThrowingFunction<? super T, ? extends Publisher2<V>> itemTimeoutIndicator) {
        this.downstream = downstream;
        this.firstTimeoutIndicator = firstTimeoutIndicator;
        this.itemTimeoutIndicator = itemTimeoutIndicator;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (!SubscriptionHelper.validate(this.upstream, s)) {
            return;
        }
        this.upstream = s;
        if (this.cancelled) {
            return;
        }
        Publisher2<U> first = this.firstTimeoutIndicator;
        if (first != null) {
            SingleUseSubscriber<T, U, V> inner = new SingleUseSubscriber<>(this, 0L);
            if (this.timeout.compareAndSet(null, inner)) {
                this.downstream.onSubscribe(this);
                first.subscribe(inner);
            }
        } else {
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        long idx = this.index + 1;
        this.index = idx;
        this.downstream.onNext(t);
        StateListener2 current = this.timeout.get();
        if (current != null) {
            current.dispose();
        }
        Publisher2<V> indicator;
        try {
            indicator = Objects.requireNonNull(this.itemTimeoutIndicator.apply(t));
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            cancel();
            this.downstream.onError(ex);
            return;
        }
        SingleUseSubscriber<T, U, V> inner = new SingleUseSubscriber<>(this, idx);
        if (this.timeout.compareAndSet(current, inner)) {
            indicator.subscribe(inner);
        }
    }

    @Override
    public void onError(Throwable t) {
        cancel();
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        cancel();
        this.downstream.onComplete();
    }

    @Override
    public void request(long n) {
        this.upstream.request(n);
    }

    @Override
    public void cancel() {
        this.cancelled = true;
        this.upstream.cancel();
        DisposableHelper.dispose(this.timeout);
    }

    /** The indicator for value number idx signalled: time out unless a newer value came since. */
    @Override
    public void onRequest(long idx) {
        if (idx == this.index) {
            cancel();
            this.downstream.onError(new TimeoutException());
        }
    }
}
