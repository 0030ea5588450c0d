/*
 * Observer that reduces an upstream to a single value for a ResultObserver. It holds the first
 * item and fails if a second one arrives. On completion it emits the held item or the default, and
 * errors with NoSuchElementException if both are null. The done flag makes downstream get exactly
 * one terminal signal, and dispose and isDisposed2 are passed to the upstream.
 */
package app.ui;

import java.util.NoSuchElementException;

public final class SingleValueObserver<T> implements Observer<T>, StateListener2 {
    public final T defaultValue;
    public final ResultObserver<? super T> downstream;
    public T pendingValue;
    public boolean done;
    public StateListener2 upstream;

    public SingleValueObserver(ResultObserver<? super T> downstream, T defaultValue) {
        this.downstream = downstream;
        this.defaultValue = defaultValue;
    }

    @Override
    public void onSubscribe(StateListener2 sub) {
        // The new subscription is kept, and this observer is handed downstream, only when validate
        // accepts it.
        if (DisposableHelper.validate(this.upstream, sub)) {
            this.upstream = sub;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (!this.done) {
            // A second item cancels the upstream and reports an error, so a source with two or
            // more items fails instead of picking one.
            if (this.pendingValue != null) {
                this.done = true;
                this.upstream.dispose();
                this.downstream.onError(new IllegalArgumentException(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x7a2f), (short) (RandomSource2.nextRandomInt() ^ 0x5564))));
                return;
            }
            this.pendingValue = t;
        }
    }

    @Override
    public void onError(Throwable e) {
        // After termination, errors go to the global reporter instead of downstream.
        if (this.done) {
            ErrorReporter2.report(e);
            return;
        }
        this.done = true;
        this.downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            // The held item is cleared before emitting. For example, no items with default 0 gives
            // onSuccess(0), [7] gives onSuccess(7), and no items with a null default gives
            // NoSuchElementException.
            T value = this.pendingValue;
            this.pendingValue = null;
            if (value == null) {
                value = this.defaultValue;
            }
            if (value != null) {
                this.downstream.onSuccess(value);
            } else {
                this.downstream.onError(new NoSuchElementException());
            }
        }
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }
}
