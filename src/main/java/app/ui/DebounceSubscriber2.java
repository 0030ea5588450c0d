/*
 * Watches one inner source for a FlatMapSubscriber6 parent and reports the stored timeout and
 * value through innerSuccess at most once. The done flag turns away later signals, and the atomic
 * emitted flag keeps emit from reporting twice.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Inner subscriber that signals its parent once, on its first item or on completion.
 */
public final class DebounceSubscriber2<T, U> extends AbstractSubscriber<U> {
    public final FlatMapSubscriber6<T, U> downstream;

    public final long timeout;

    public final T value;

    public final AtomicBoolean emitted = new AtomicBoolean();

    public boolean done;

    public DebounceSubscriber2(FlatMapSubscriber6<T, U> parent, long timeout, T value) {
        this.downstream = parent;
        this.timeout = timeout;
        this.value = value;
    }

    @Override
    public void onNext(U t) {
        if (done) {
            return;
        }
        // Setting done before cancel and emit makes any later onNext or onComplete return at once,
        // so the first item wins.
        done = true;
        cancel();
        emit();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // An error that arrives after done is not passed downstream; it goes to ErrorReporter2
            // instead.
            ErrorReporter2.report(t);
        } else {
            done = true;
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        emit();
    }

    public void emit() {
        if (emitted.compareAndSet(false, true)) {
            downstream.innerSuccess(timeout, value);
        }
    }
}
