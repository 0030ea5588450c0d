/*
 * Single-use completion observer that keeps its upstream disposable in its own AtomicReference
 * slot. onSubscribe accepts that disposable only once, through DisposableHelper.setOnce.
 * onComplete runs the action and hands any non-fatal failure to onError, and onError passes the
 * error to the supplied consumer. Each terminal path ends by marking the slot DISPOSED, which
 * isDisposed2 checks. With the one-argument constructor the object is its own error consumer, so
 * errors go to ErrorReporter2.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorConsumer extends AtomicReference<StateListener2> implements CompletionObserver, StateListener2, ThrowingConsumer<Throwable> {
    private static final long SERIAL_ID = -4361286194466301354L;
    public final ThrowingConsumer<? super Throwable> onError;
    public final ThrowingRunnable action;

    public ErrorConsumer(ThrowingConsumer<? super Throwable> throwingConsumer, ThrowingRunnable throwingRunnable) {
        this.onError = throwingConsumer;
        this.action = throwingRunnable;
    }

    public ErrorConsumer(ThrowingRunnable throwingRunnable) {
        this.onError = this;
        this.action = throwingRunnable;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onError(Throwable error) {
        try {
            this.onError.accept(error);
        } catch (Throwable failure) {
            // A fatal throwable is rethrown; any other failure from the consumer is reported
            // rather than escaping.
            ExceptionUtils.rethrowFatal(failure);
            ErrorReporter2.report(failure);
        }
        // After an error has been handled, the slot is set to DISPOSED, so isDisposed2 returns
        // true from then on.
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void accept(Throwable error) {
        ErrorReporter2.report(error);
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public void onComplete() {
        try {
            this.action.run();
        } catch (Throwable error) {
            ExceptionUtils.rethrowFatal(error);
            onError(error);
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
    }
}
