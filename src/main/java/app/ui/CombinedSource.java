/*
 * Subscribes downstream through a TimeoutObserver that has the fallback source. Downstream gets
 * onSubscribe first; then other is subscribed to the observer's timeoutArbiter, and only after
 * that is the main source subscribed.
 */
package app.ui;

public final class CombinedSource<T, U> extends BaseObservable2<T, T> {



    public final Source<U> other;



    public final Source<? extends T> fallback;



    public CombinedSource(Source<T> source, Source<U> other, Source<? extends T> fallback) {

        super(source);

        this.other = other;

        this.fallback = fallback;

    }



    @Override

    protected void subscribeActual(ResultCallback11<? super T> t) {

        TimeoutObserver parent = new TimeoutObserver<>(t, fallback);

        t.onSubscribe(parent);



        other.subscribe(parent.timeoutArbiter);

        super.source.subscribe(parent);

    }



}
