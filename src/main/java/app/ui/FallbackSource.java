/*
 * Wraps a source with a trigger publisher and a fallback source, all wired to one
 * TimeoutSingleObserver per subscriber.
 */
package app.ui;

public final class FallbackSource<T, U> extends BaseObservable2<T, T> {
    public final Publisher2<U> trigger;
    public final Source<? extends T> fallback;

    public FallbackSource(Source<T> source, Publisher2<U> publisher, Source<? extends T> source2) {
        super(source);
        this.trigger = publisher;
        this.fallback = source2;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> resultCallback11) {
        TimeoutSingleObserver observer = new TimeoutSingleObserver(resultCallback11, this.fallback);
        // Downstream gets its handle first. The trigger is then subscribed before the main source,
        // so the trigger's observer is in place before the source starts.
        resultCallback11.onSubscribe(observer);
        this.trigger.subscribe(observer.timeoutObserver);
        super.source.subscribe(observer);
    }
}
