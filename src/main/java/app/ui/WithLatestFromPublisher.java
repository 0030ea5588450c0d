/*
 * Subscribes a source together with a second stream named other. Downstream is wrapped in a
 * SerializedObserver and receives a two-slot DisposableArray as its disposable. other is
 * subscribed first through a SafeSubscriber2, and the source second through a TrackingObserver,
 * with both sharing that array.
 */
package app.ui;

public final class WithLatestFromPublisher<T, U> extends AbstractFlowable<T, T> {

    public final Source2<? extends U> other;

    public WithLatestFromPublisher(Source2<T> source, Source2<? extends U> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        SerializedObserver<T> serial = new SerializedObserver<T>(t);

        final DisposableArray ds = new DisposableArray(2);
        final TrackingObserver<T> wlf = new TrackingObserver<T>(serial, ds);

        // Downstream gets its disposable before either subscription starts, so it can dispose both
        // slots from the start.
        t.onSubscribe(ds);

        // other is subscribed before the source, so its subscription is in place before any source
        // item arrives.
        other.subscribe(new SafeSubscriber2<T, U>(this, ds, serial));

        source.subscribe(wlf);
    }
}
