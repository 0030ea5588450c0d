/*
 * Wraps each upstream signal in a Result2 for the wrapped subscriber. Items go downstream as
 * values, while an error or completion is passed to complete as an error or empty result.
 */
package app.ui;

public final class ResultSubscriber8<T> extends SingleSubscriberBase<T, Result2<T>> {
    private static final long serialVersionUID = -3740826063558713822L;

    public ResultSubscriber8(Subscriber2<? super Result2<T>> actual) {
        super(actual);
    }

    @Override
    protected void emitCancelled(Result2<T> value) {
        // When a final result is dropped on cancellation, any error it carries is reported and not
        // lost.
        if (value.isError()) {
            ErrorReporter2.report(value.getError());
        }
    }

    @Override
    public void onError(Throwable e) {
        complete(Result2.error(e));
    }

    @Override
    public void onNext(T t) {
        this.produced++;
        this.downstream.onNext(Result2.of(t));
    }

    @Override
    public void onComplete() {
        complete(Result2.empty());
    }
}
