/*
 * Sits between an upstream source and a downstream callback and runs the hooks from a
 * CallbackObservable around each event. The subscription field also acts as the terminal state.
 * Once it is SubscribeActor.DISPOSED, later success and complete events are dropped and errors go
 * to ErrorReporter2. A hook that throws has fatal errors rethrown; any other failure becomes the
 * error signal sent downstream. onAfterTerminate runs after every terminal event passed
 * downstream.
 */
package app.ui;

/**
 * Wraps a downstream observer and invokes the configured side-effect callbacks
 * around each event it forwards.
 */
public final class ScopedObserver<T> implements ResultCallback11<T>, StateListener2 {
    public final ResultCallback11<? super T> downstream;
    public final CallbackObservable<T> callbacks;
    /**
     * Starts unset, holds the upstream disposable after a successful onSubscribe, and is set to
     * DISPOSED once the observer terminates or is disposed.
     */
    public StateListener2 subscription;

    public ScopedObserver(ResultCallback11<? super T> downstream, CallbackObservable<T> callbacks) {
        this.downstream = downstream;
        this.callbacks = callbacks;
    }

    /**
     * Failures here are reported rather than passed downstream, because the downstream has already
     * received its terminal event.
     */
    public void runOnTerminate() {
        try {
            this.callbacks.onAfterTerminate.run();
        } catch (Throwable th) {
            Exceptions.rethrowFatal(th);
            ErrorReporter2.report(th);
        }
    }

    @Override
    public void dispose() {
        try {
            this.callbacks.onDispose.run();
        } catch (Throwable th) {
            Exceptions.rethrowFatal(th);
            ErrorReporter2.report(th);
        }
        // The onDispose hook runs before the upstream is disposed; marking DISPOSED afterwards
        // makes any later events be ignored.
        this.subscription.dispose();
        this.subscription = SubscribeActor.DISPOSED;
    }

    @Override
    public boolean isDisposed2() {
        return this.subscription.isDisposed2();
    }

    @Override
    public void onError(Throwable th) {
        // After termination, a late error cannot reach downstream again and is only reported.
        if (this.subscription == SubscribeActor.DISPOSED) {
            ErrorReporter2.report(th);
        } else {
            emitError(th);
        }
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        // Proceeds only when SubscribeActor.validate accepts the new disposable against the
        // current subscription.
        if (SubscribeActor.validate(this.subscription, disposable)) {
            try {
                this.callbacks.onSubscribe.accept(disposable);
            } catch (Throwable th) {
                Exceptions.rethrowFatal(th);
                // When the hook fails, the upstream is disposed and the downstream gets the error
                // through ErrorDispatcher2 instead of receiving this observer through onSubscribe.
                disposable.dispose();
                this.subscription = SubscribeActor.DISPOSED;
                ErrorDispatcher2.error(th, this.downstream);
                return;
            }
            this.subscription = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        if (this.subscription != SubscribeActor.DISPOSED) {
            try {
                this.callbacks.onNext.accept(t);
            } catch (Throwable th) {
                Exceptions.rethrowFatal(th);
                emitError(th);
                return;
            }
            // The observer is marked terminated before forwarding, so any event that arrives
            // during or after downstream.onSuccess is dropped.
            this.subscription = SubscribeActor.DISPOSED;
            this.downstream.onSuccess(t);
            runOnTerminate();
        }
    }

    @Override
    public void onComplete() {
        if (this.subscription != SubscribeActor.DISPOSED) {
            try {
                this.callbacks.onComplete.run();
            } catch (Throwable th) {
                Exceptions.rethrowFatal(th);
                emitError(th);
                return;
            }
            this.subscription = SubscribeActor.DISPOSED;
            this.downstream.onComplete();
            runOnTerminate();
        }
    }

    /**
     * If the onError hook itself throws, the downstream gets a CompositeException holding both the
     * original error and the hook's error.
     */
    public void emitError(Throwable th) {
        try {
            this.callbacks.onError.accept(th);
        } catch (Throwable th2) {
            Exceptions.rethrowFatal(th2);
            th = new CompositeException(th, th2);
        }
        this.subscription = SubscribeActor.DISPOSED;
        this.downstream.onError(th);
        runOnTerminate();
    }
}
