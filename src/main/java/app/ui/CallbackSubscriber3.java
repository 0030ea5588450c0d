/*
 * Subscriber that requests an unbounded stream and passes each item to a predicate until the
 * predicate returns false, then cancels upstream and completes. The AtomicReference holds the
 * upstream TimerListener, which dispose and isDisposed2 act on. The done flag makes the error and
 * complete actions run at most once; errors arriving after termination, or thrown by these
 * actions, go to ErrorReporter2.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackSubscriber3<T> extends AtomicReference<TimerListener> implements Subscriber2<T>, StateListener2 {

    private static final long serialVersionUID = -4403180040475402120L;

    public final ThrowingConsumer<? super Throwable> onErrorAction;
    public final ThrowingRunnable onCompleteAction;
    public final ThrowingPredicate<? super T> onNextAction;

    public boolean done;

    public CallbackSubscriber3(ThrowingPredicate<? super T> onNextAction, ThrowingConsumer<? super Throwable> onErrorAction, ThrowingRunnable onCompleteAction) {
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // Only the first subscription is kept; when setOnce returns false, no request is made on
        // the later one.
        if (SubscriptionRefs.setOnce(this, s)) {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(Throwable t) {
        // A terminal signal after termination is reported instead of delivered.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;

        try {
            onErrorAction.accept(t);
        } catch (Throwable ex) {
            // Fatal errors are rethrown first; any other failure is reported together with the
            // original error.
            ExceptionUtils.rethrowFatal(ex);
            ErrorReporter2.report(new CombinedException(t, ex));
        }
    }

    @Override
    public void dispose() {
        SubscriptionRefs.cancel(this);
    }

    @Override
    public boolean isDisposed2() {
        return SubscriptionRefs.isCancelled(get());
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        boolean b;

        try {
            b = onNextAction.test(t);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            // Upstream is cancelled before the error is signalled so no more items arrive.
            dispose();
            onError(ex);
            return;
        }

        // A false result means stop: upstream is cancelled and the completion action runs.
        if (!b) {
            dispose();
            onComplete();
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;

        try {
            onCompleteAction.run();
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            ErrorReporter2.report(ex);
        }
    }
}
