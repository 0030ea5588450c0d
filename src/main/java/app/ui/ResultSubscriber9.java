/*
 * Adapts single-result callbacks to an Observer. onSuccess emits the value through onNext, while
 * completion and errors go to the base class. The upstream StateListener2 is kept so that dispose
 * cancels both sides.
 */
package app.ui;

public final class ResultSubscriber9<T> extends BufferedSubscription<T> implements ResultCallback11<T> {

    private static final long serialVersionUID8 = 7603343402964826922L;

    public StateListener2 upstream;

    public ResultSubscriber9(Observer<? super T> downstream) {
        super(downstream);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // validate decides whether d is accepted, and downstream is told about the subscription
        // only when it is.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        onNext(value);
    }

    @Override
    public void onComplete() {
        onComplete3();
    }

    @Override
    public void onError(Throwable e) {
        onError2(e);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Relies on onSubscribe having stored upstream first.
        upstream.dispose();
    }

}
