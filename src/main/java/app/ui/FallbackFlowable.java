/*
 * Subscribes to the main source through a ResumeSingleObserver built from the downstream observer
 * and the second source, so that observer has both at hand.
 */
package app.ui;

public final class FallbackFlowable<T> extends BaseObservable2<T, T> {

    public final Source<? extends T> secondSource;

    public FallbackFlowable(Source<T> source, Source<? extends T> secondSource1) {
        super(source);
        this.secondSource = secondSource1;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        this.source.subscribe(new ResumeSingleObserver<>(observer, this.secondSource));
    }
}
