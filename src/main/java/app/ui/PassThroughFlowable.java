/*
 * Subscribes each incoming ResultCallback11 straight to the wrapped source, adding nothing in
 * between.
 */
package app.ui;

public final class PassThroughFlowable<T> extends BaseObservable2<T, T> {
    public PassThroughFlowable(Source<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> tSubscriber) {
        source.subscribe(tSubscriber);
    }
}
