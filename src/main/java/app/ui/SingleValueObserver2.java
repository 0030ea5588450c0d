package app.ui;

import java.util.NoSuchElementException;

public final class SingleValueObserver2<T> implements Subscriber2<T>, StateListener2 {
    public T value;
    public TimerListener upstream;
    public final ResultObserver<? super T> downstream;
    public final T defaultValue;

    public SingleValueObserver2(ResultObserver<? super T> actual, T defaultItem) {
        this.downstream = actual;
        this.defaultValue = defaultItem;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void dispose() {
        this.upstream.cancel();
        this.upstream = SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onError(Throwable t) {
        this.upstream = SubscriptionHelper.CANCELLED;
        this.value = null;
        this.downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        this.value = t;
    }

    @Override
    public void onComplete() {
        this.upstream = SubscriptionHelper.CANCELLED;
        T v = this.value;
        if (v != null) {
            this.value = null;
            this.downstream.onSuccess(v);
            return;
        }
        T v2 = this.defaultValue;
        if (v2 != null) {
            this.downstream.onSuccess(v2);
        } else {
            this.downstream.onError(new NoSuchElementException());
        }
    }
}
