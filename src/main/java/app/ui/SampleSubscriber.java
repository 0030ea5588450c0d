package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.ui.SubscriptionHelper;

/**
 * Holds the latest received item and emits it downstream when the sampler signals.
 *
 * @param <T> the input and output value type
 */
public final class SampleSubscriber<T> extends AtomicReference<T> implements Subscriber2<T>, TimerListener {
    private static final long serialVersionUID = -3517602651313910099L;

    public final Subscriber2<? super T> downstream;
    
    public final Publisher2<?> sampler;

    public TimerListener upstream;
    
    public final AtomicLong requested = new AtomicLong();
    
    public final AtomicReference<TimerListener> otherSubscription = new AtomicReference<TimerListener>();

    public SampleSubscriber(Subscriber2<? super T> actual, Publisher2<?> other) {
        this.downstream = actual;
        this.sampler = other;
    }
    
    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            
            downstream.onSubscribe(this);
            
            if (otherSubscription.get() == null) {
                sampler.subscribe(new ForwardingSubscriber<T>(this));

                s.request(Long.MAX_VALUE);
            }
        }
    }
    
    @Override
    public void onNext(T t) {
        lazySet(t);
    }
    
    @Override
    public void onError(Throwable t) {
        SubscriptionHelper.cancel(otherSubscription);
        downstream.onError(t);
    }
    
    @Override
    public void onComplete() {
        SubscriptionHelper.cancel(otherSubscription);
        downstream.onComplete();
    }
    
    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            SaturatingMath.add(requested, n);
        }
    }
    
    @Override
    public void cancel() {
        SubscriptionHelper.cancel(otherSubscription);
        upstream.cancel();
    }
    
    public void emitLatest() {
        T value = getAndSet(null);
        if (value != null) {
            if (requested.get() != 0) {
                downstream.onNext(value);
                SaturatingMath.subtract(requested, 1);
            } else {
                cancel();
                
                downstream.onError(new ApplicationException(StringDecryptor.decryptWithSeed("", (short) (RandomSource2.nextRandomInt() ^ 0x1da))));
            }
        }
    }
    
    public void cancelAndError(Throwable t) {
        cancel();
        downstream.onError(t);
    }

    public void cancelAndComplete() {
        cancel();
        downstream.onComplete();
    }

    public boolean setOtherSubscription(TimerListener o) {
        return SubscriptionHelper.setOnce(otherSubscription, o);
    }
}
