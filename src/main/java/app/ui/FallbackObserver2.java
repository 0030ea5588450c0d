/*
 * Passes subscribe and completion signals straight through to a downstream observer, but turns an
 * error into completion when the predicate's errorHandler accepts it.
 */
package app.ui;

public class FallbackObserver2 implements CompletionObserver {
    public final CompletionObserver downstream;
    public final SafeSubscriber6 predicate;

    public FallbackObserver2(SafeSubscriber6 callerPredicate, CompletionObserver callerCompletableObserver) {
        predicate = callerPredicate;
        downstream = callerCompletableObserver;
    }


    @Override
    public void onSubscribe(StateListener2 d) {
        downstream.onSubscribe(d);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        boolean handled;
        try {
            handled = predicate.errorHandler.test(e);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            downstream.onError(new CompositeException(e, ex));
            return;
        }
        if (handled) {
            downstream.onComplete();
        } else {
            downstream.onError(e);
        }
    }
}
