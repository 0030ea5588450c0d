/*
 * Wraps an Observable so each subscription first hands the observer a DisposableHolder2. It then
 * builds a RetrySubscriber2 from times, predicate, that holder and the source, and calls drain on
 * it.
 */
package app.ui;

public final class RetrySource<T> extends AbstractSource<T, T> {
    public final long times;
    public final ThrowingPredicate<? super Throwable> predicate;

    public RetrySource(Observable<T> source, long j, ThrowingPredicate<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
        this.times = j;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        DisposableHolder2 sd = new DisposableHolder2();
        observer.onSubscribe(sd);
        new RetrySubscriber2<>(observer, times, predicate, sd, super.source).drain();
    }
}
