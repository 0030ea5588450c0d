/*
 * Adapts a ResultListener32 into an Observable: each subscription wraps the observer in a
 * ForwardingObserver5 and hands it to the source's onResult.
 */
package app.ui;

public final class WrappedObservable2<T> extends Observable<T> {

    public final ResultListener32 source;

    public WrappedObservable2(ResultListener32 source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.onResult(new ForwardingObserver5(observer));
    }
}
