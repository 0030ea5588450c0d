/*
 * Wraps a source so that every subscriber is attached through a SingleValueObserver, which also
 * carries the fixed value given at construction.
 */
package app.ui;

public final class SingleValueObservable<T> extends Observable3<T> {

    public final Source2<? extends T> source;

    public final T value;


    public SingleValueObservable(Source2<? extends T> source, T value) {

        this.source = source;
        this.value = value;
    }

    @Override
    public void subscribeActual(ResultObserver<? super T> observer) {

        source.subscribe(new SingleValueObserver<T>(observer, value));
    }
}
