package app.ui;

/**
 * Calls a consumer with the onSubscribe reference and delegates
 * events to the downstream observer, or signals onError if the
 * consumer throws.
 * @param <T> the value type
 */
public final class FilteringObserver<T> implements ResultObserver<T> {
    /** The downstream observer. */
    public final ResultObserver<? super T> downstream;

    /** The callback to call with the StateListener reference. */
    public final ThrowingConsumer<? super StateListener2> subscriptionAction;

    /** Set when the subscription callback failed; later events are dropped. */
    public boolean done;

    public FilteringObserver(ResultObserver<? super T> clientard, ThrowingConsumer<? super StateListener2> subscriptionAction1) {
        this.downstream = clientard;
        this.subscriptionAction = subscriptionAction1;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        try {
            subscriptionAction.accept(d);
        } catch (Throwable th) {
            ErrorGuard.checkFatal(th);
            done = true;
            d.dispose();
            ErrorDispatcher2.dispatch(th, downstream);
            return;
        }
        downstream.onSubscribe(d);
    }

    @Override
    public void onSuccess(T t) {
        if (done) {
            return;
        }
        downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            ErrorReporter2.report(e);
        } else {
            downstream.onError(e);
        }
    }
}
