/*
 * Turns four callback functions into a subscriber whose AtomicReference value holds the current
 * upstream subscription. onSubscribe stores that subscription once, and onNext forwards items
 * while the observer is not disposed. onError and onComplete put in the CANCELLED marker, so a
 * later terminal call finds it. Any exception from a callback first goes through rethrowFatal; if
 * that returns, the exception is turned into onError or sent to ErrorReporter2.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver<T> extends AtomicReference<TimerListener> implements
        Subscriber2<T>, TimerListener, StateListener2 {

    private static final long SERIAL_VERSION_ID = -7251123623727029452L;


    public final ThrowingConsumer<? super T> onNextAction;

    public final ThrowingConsumer<? super Throwable> onErrorAction;

    public final ThrowingRunnable onCompleteAction;

    public final ThrowingConsumer<? super TimerListener> onSubscribeAction;


    /**
     * Construct a LambdaObserver by wrapping the given onNext, onError, onComplete
     * and onSubscribe actions.
     *
     * @param onNext       the onNext action
     * @param onError      the onError action
     * @param onComplete   the onComplete action
     * @param onSubscribe  the onSubscribe action
     */
    public LambdaObserver(ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError,
                                  ThrowingRunnable onComplete,
                                  ThrowingConsumer<? super TimerListener> onSubscribe) {
        super();
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeAction = onSubscribe;
    }


    @Override
    public void onSubscribe(TimerListener s) {
        // setOnce decides whether s is accepted. Only then does the subscribe action run; if it
        // fails, s is cancelled and the error goes to onError.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                // The action receives this observer rather than s. Its requests and cancellation
                // therefore go through request and cancel here.
                onSubscribeAction.accept(this);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean isDisposed2() {
        // Disposed means the stored reference is the CANCELLED marker, which onError and
        // onComplete set here.
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onError(Throwable t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            // The marker is set before the action runs. After that, onNext ignores items and a
            // second onError goes to the reporter.
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onErrorAction.accept(t);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                // The original error and the handler's own failure are reported together in one
                // CompositeException.
                ErrorReporter2.report(new CompositeException(t, ex));
            }
        } else {
            ErrorReporter2.report(t);
        }
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void request(long n) {
        get().request(n);
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed2()) {
            try {
                onNextAction.accept(t);
            } catch (Throwable ex) {
                // A failing onNext action cancels the upstream subscription, then ends the stream
                // through onError.
                ExceptionUtils.rethrowFatal(ex);
                get().cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void onComplete() {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                // A failing completion action has no downstream left to receive it, so it only
                // goes to the reporter.
                ErrorReporter2.report(ex);
            }
        }
    }
}
