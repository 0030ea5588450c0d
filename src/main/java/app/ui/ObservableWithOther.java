/*
 * Operator that subscribes its source with a ResultConsumer wrapping the downstream callback and
 * the other Publisher2, making one per subscription.
 */
package app.ui;

public final class ObservableWithOther<T, U> extends BaseObservable2<T, T> {
    public final Publisher2<U> other;

    public ObservableWithOther(Source<T> source, Publisher2<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> s) {
        this.source.subscribe(new ResultConsumer<>(s, this.other));
    }
}
