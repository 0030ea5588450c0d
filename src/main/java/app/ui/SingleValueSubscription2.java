/*
 * Hands one fixed value to a subscriber on the first positive request, followed by completion.
 */
package app.ui;

public final class SingleValueSubscription2<T> implements TimerListener {

    public final T value;
    public final Subscriber2<? super T> subscriber;

    public boolean requested;

    public SingleValueSubscription2(T value, Subscriber2<? super T> subscriber) {
        this.value = value;
        this.subscriber = subscriber;
    }

    @Override
    public void request(long deficit) {
        // Zero or negative requests are ignored, and the requested flag stops a second delivery.
        // cancel does nothing, so it cannot stop that delivery.
        if (deficit > 0 && !requested) {
            requested = true;
            Subscriber2<? super T> s = subscriber;
            s.onNext(value);
            s.onComplete();
        }
    }

    @Override
    public void cancel() {
    }
}
