/*
 * Counts the items an Observer source emits and reports the total once to a ResultObserver.
 * onSubscribe hands itself downstream as the disposable, onNext only increments, and onComplete
 * delivers the count through onSuccess. onError forwards the error instead of a count.
 */
package app.ui;

public final class CountingSubscriber implements Observer<Object>, StateListener2 {

    public final ResultObserver<? super Long> downstream;

    public StateListener2 upstream;

    /**
     * Never reset; for example, three onNext calls followed by onComplete deliver 3L.
     */
    public long count;

    public CountingSubscriber(ResultObserver<? super Long> actual) {
        this.downstream = actual;
    }

    @Override
    public void dispose() {
        upstream.dispose();
        upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable t) {
        upstream = DisposableHelper.DISPOSED;
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // A subscription that validate rejects is not stored and is not announced downstream.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object t) {
        count++;
    }

    @Override
    public void onComplete() {
        upstream = DisposableHelper.DISPOSED;
        downstream.onSuccess(count);
    }
}
