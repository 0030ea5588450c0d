/*
 * Subscribes each observer to the source through a LatestValueObserver wrapper, keeping the item
 * type unchanged.
 */
package app.ui;

public final class PassThroughObservable<T> extends AbstractSource<T, T> {
    public PassThroughObservable(Source2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        this.source.subscribe(new LatestValueObserver<>(s));
    }
}
