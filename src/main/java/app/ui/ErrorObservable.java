/*
 * An observable that, on each subscription, calls onSubscribe with Completables.empty() and then
 * delivers the stored error through onError.
 */
package app.ui;

public final class ErrorObservable<T> extends Observable2<T> {
    public final Throwable error;

    public ErrorObservable(Throwable error) {
        this.error = error;
    }

    @Override protected void subscribeActual(ResultCallback11<? super T> observer) {
        observer.onSubscribe(Completables.empty());
        observer.onError(error);
    }
}
