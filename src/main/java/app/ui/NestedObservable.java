/*
 * Wraps an observable of Result values so that each subscriber receives them as Notification2
 * items. Every subscription wraps the subscriber in a MaterializingObserver.
 */
package app.ui;

public final class NestedObservable<T> extends Observable<Notification2<T>> {
    private final Observable<Result<T>> upstream;

    public NestedObservable(Observable<Result<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Observer<? super Notification2<T>> observer) {
        this.upstream.subscribe(new MaterializingObserver<>(observer));
    }
}
