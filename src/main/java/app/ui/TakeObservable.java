/*
 * Wraps a source so that each subscriber is attached through a BufferedSubscriber2 given the
 * stored limit.
 */
package app.ui;

public final class TakeObservable<T> extends SourceWrapper2<T, T> {

    public final int limit;

    public TakeObservable(Publisher2<T> observableSource2, int i) {
        super(observableSource2);
        this.limit = i;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber2) {
        this.source.subscribe(new BufferedSubscriber2<>(subscriber2, this.limit));
    }
}
