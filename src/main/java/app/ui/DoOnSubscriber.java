/*
 * Runs side-effect callbacks around each signal before passing it to the downstream consumer:
 * onNext before an item is forwarded, onError or onComplete before the terminal signal, and
 * onAfterTerminate after it. The inherited done flag drops signals that arrive after termination.
 * In a fused mode the consumer pulls items through poll, which runs the callbacks itself, while
 * onNext only forwards a null signal to prompt a drain.
 */
package app.ui;

public final class DoOnSubscriber<T> extends OperatorSubscriber<T, T> {
    public final ThrowingRunnable onAfterTerminate;
    public final ThrowingRunnable onComplete;
    public final ThrowingConsumer<? super Throwable> onError;
    public final ThrowingConsumer<? super T> onNext;

    public DoOnSubscriber(Predicate2<? super T> actual,
                          ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError,
                          ThrowingRunnable onComplete,
                          ThrowingRunnable onAfterTerminate) {
        super(actual);
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    public boolean test(T t) {
        // Returning false tells the caller the item was not consumed; if the onNext callback
        // throws, fail() ends the stream and the item is dropped.
        if (done) {
            return false;
        }
        try {
            onNext.accept(t);
        } catch (Throwable ex) {
            fail(ex);
            return false;
        }

        return downstream.test(t);
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }

        // If the onError callback throws, the downstream gets a CompositeException holding both
        // errors, and relay stops the original error from also being delivered. rethrowFatal lets
        // fatal throwables escape first.
        boolean relay = true;
        done = true;

        try {
            onError.accept(t);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            downstream.onError(new CompositeException(t, ex));
            relay = false;
        }

        if (relay) {
            downstream.onError(t);
        }

        // This runs after the downstream has already seen the terminal signal, so its failures
        // cannot be delivered and go to the global reporter instead.
        try {
            onAfterTerminate.run();
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            ErrorReporter2.report(ex);
        }
    }

    @Override
    public int negotiateFusion(int mode) {
        return requestFusion(mode);
    }

    @Override
    public T poll() throws Exception {
        // A non-null value runs onNext and then onAfterTerminate, even when onNext throws. A null
        // in fusion mode 1 means the source is exhausted, so both completion callbacks run here.
        T v = queueSubscription.poll();
        if (v != null) {
            try {
                onNext.accept(v);
            } finally {
                onAfterTerminate.run();
            }
        } else
            if (fusionMode == 1) {
            onComplete.run();
            onAfterTerminate.run();
        }

        return v;
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // In any fusion mode other than 0, the value is not passed on here; the consumer drains it
        // through poll, where the callbacks run.
        if (fusionMode != 0) {
            downstream.onNext(null);
            return;
        }
        try {
            onNext.accept(t);
        } catch (Throwable ex) {
            fail(ex);
            return;
        }

        downstream.onNext(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        try {
            onComplete.run();
        } catch (Throwable ex) {
            fail(ex);
            return;
        }
        // done is set only after the onComplete callback succeeds; if it throws, fail() ends the
        // stream with the error instead.
        done = true;
        downstream.onComplete();

        try {
            onAfterTerminate.run();
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            ErrorReporter2.report(ex);
        }
    }

}
