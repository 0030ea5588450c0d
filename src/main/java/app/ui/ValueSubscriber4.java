/*
 * Turns a single result into a Boolean. A success reports whether the value equals the expected
 * object, completion with no value reports false, and errors pass through. Each terminal signal
 * marks upstream as DISPOSED before it notifies downstream.
 */
package app.ui;

import app.ui.ObjectHelper;
import app.ui.DisposableHelper;

public final class ValueSubscriber4 implements ResultCallback11, StateListener2 {
    public StateListener2 upstream;
    public final ResultObserver<? super Boolean> downstream;
    public final Object expected;

    public ValueSubscriber4(ResultObserver<? super Boolean> downstream, Object expected) {
        this.downstream = downstream;
        this.expected = expected;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Only when validate accepts d is it stored and downstream told of the subscription.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
        this.upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override
    public void onSuccess(Object value) {
        this.upstream = DisposableHelper.DISPOSED;
        // objectsEqual compares the received value with expected; a value equal to expected gives
        // true.
        this.downstream.onSuccess(ObjectHelper.objectsEqual(value, this.expected));
    }

    @Override
    public void onError(Throwable e) {
        this.upstream = DisposableHelper.DISPOSED;
        this.downstream.onError(e);
    }

    @Override
    public void onComplete() {
        this.upstream = DisposableHelper.DISPOSED;
        // Completing without any value counts as no match.
        this.downstream.onSuccess(false);
    }
}
