/*
 * Wraps its source so each subscriber is handed to it inside a SafeSingleObserver around the
 * original observer.
 */
package app.ui;

public final class ObservableWrapper9<T> extends BaseObservable2<T, T> {
    public ObservableWrapper9(Source<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        this.source.subscribe(new SafeSingleObserver<>(observer));
    }
}
