/*
 * Wraps the downstream in a TimeoutMainObserver and hands it downstream via onSubscribe. Its
 * otherObserver is then subscribed to other before the main source is subscribed.
 */
package app.ui;

public final class TakeUntilObservable2<T, U> extends BaseObservable2<T, T> {
    public final Source<U> other;

    public TakeUntilObservable2(Source<T> source, Source<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> s) {
        TimeoutMainObserver<T, U> mainObserver = new TimeoutMainObserver<T, U>(s);
        s.onSubscribe(mainObserver);
        other.subscribe(mainObserver.otherObserver);
        super.source.subscribe(mainObserver);
    }
}
