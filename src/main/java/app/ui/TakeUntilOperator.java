/*
 * On subscribe, gives the observer a fresh DisposableHolder2, then subscribes an
 * ErrorSafeSubscriber to the other source; that subscriber holds this operator, the holder and the
 * observer.
 */
package app.ui;

public final class TakeUntilOperator<T, U> extends Observable<T> {
    public final Source2<? extends T> source;
    public final Source2<U> other;

    public TakeUntilOperator(Source2<? extends T> source, Source2<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        DisposableHolder2 serial = new DisposableHolder2();
        // onSubscribe is called before other is subscribed, so the observer already holds the
        // holder when the first event arrives.
        observer.onSubscribe(serial);
        ErrorSafeSubscriber main = new ErrorSafeSubscriber(this, serial, observer);
        this.other.subscribe(main);
    }
}
