/*
 * On each subscription, subscribes the wrapped source with a SingleValueSubscriber holding the
 * observer and the value fixed at construction.
 */
package app.ui;

public final class ScalarSource2<T> extends Observable3<T> {
    public final T value;
    public final Source2<T> source;
    public ScalarSource2(Source2<T> source, T value) {
        this.source = source;
        this.value = value;
    }
    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        source.subscribe(new SingleValueSubscriber<>(observer, this.value));
    }
}
