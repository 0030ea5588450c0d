package app.ui;

import java.util.concurrent.atomic.AtomicLong;

/** Passes values on while they are requested and hands the others to the drop consumer. */
public final class ConsumerSubscriber2<T> extends AtomicLong implements Subscriber2<T>, TimerListener {

    private static final long serialVersionUID = -6246093802440953054L;

    public final Subscriber2<? super T> downstream;

    public final ThrowingConsumer<? super T> onDrop;

    public TimerListener upstream;

    public boolean done;

    public ConsumerSubscriber2(Subscriber2<? super T> downstream, ThrowingConsumer<? super T> onDrop) {
        this.downstream = downstream;
        this.onDrop = onDrop;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        if (get() != 0L) {
            downstream.onNext(t);
            SaturatingMath.subtract(this, 1L);
        } else {
            try {
                onDrop.accept(t);
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            SaturatingMath.add(this, n);
        }
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }
}
