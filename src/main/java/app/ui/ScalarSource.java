/*
 * Wraps an upstream publisher and subscribes each downstream through a SingleValueSubscriber4
 * built with the value fixed at construction.
 */
package app.ui;

public final class ScalarSource<T> extends app.ui.SourceWrapper2<T, T> {

    public final T value;

    public ScalarSource(Publisher2<T> m, T value) {
        super(m);
        this.value = value;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        app.ui.SingleValueSubscriber4<T> wrapper = new app.ui.SingleValueSubscriber4<>(subscriber, value);
        source.subscribe(wrapper);
    }
}
