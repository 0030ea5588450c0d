/*
 * Subscribes the wrapped source with a LastValueSubscriber wrapped around each downstream
 * subscriber.
 */
package app.ui;

/**
 * @param <T> the value type
 */
public final class SafeCallFlow<T> extends SourceWrapper2<T, T> {

    public SafeCallFlow(Publisher2<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        source.subscribe(new LastValueSubscriber<T>(s));
    }
}
