package app.ui;

/**
 * Passes values to a downstream observer after dropping the first remaining of them. Subscription,
 * errors, completion and disposal are forwarded unchanged. onSubscribe must arrive first, because
 * it stores the upstream handle that dispose and isDisposed2 use.
 */
public final class SkipSubscriber2<T> implements Observer<T>, StateListener2 {
    public final Observer<? super T> downstream;
    public long remaining;
    public StateListener2 upstream;

    public SkipSubscriber2(Observer<? super T> downstream, long remaining) {
        this.downstream = downstream;
        this.remaining = remaining;
    }

    public final void dispose() {
        this.upstream.dispose();
    }

    public final boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    public final void onError(Throwable error) {
        this.downstream.onError(error);
    }

    public final void onSubscribe(StateListener2 disposable) {
        this.upstream = disposable;
        this.downstream.onSubscribe(this);
    }

    public final void onNext(T t) {
        // Counts down to zero before forwarding: with remaining 2, values a, b and c deliver only
        // c.
        if (this.remaining != 0) {
            this.remaining--;
        } else {
            this.downstream.onNext(t);
        }
    }

    public final void onComplete() {
        this.downstream.onComplete();
    }
}
