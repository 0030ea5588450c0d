/*
 * Subscribes the wrapped source through a timeout subscriber built from other and selector,
 * choosing the subscriber type by whether a fallback publisher was given.
 */
package app.ui;

public final class TakeUntilSource<T, U, V> extends SourceWrapper2<T, T> {
    public final Publisher2<U> other;
    public final ThrowingFunction<? super T, ? extends Publisher2<V>> selector;
    public final Publisher2<? extends T> fallback;

    public TakeUntilSource(Publisher2<T> source, Publisher2<U> firstTimeoutIndicator, ThrowingFunction<? super T, ? extends Publisher2<V>> itemTimeoutIndicator, Publisher2<? extends T> other) {
        super(source);
        // other receives the firstTimeoutIndicator argument, and fallback receives the
        // constructor's other argument.
        this.other = firstTimeoutIndicator;
        this.selector = itemTimeoutIndicator;
        this.fallback = other;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        // Without a fallback the subscriber is wrapped in SerializedSubscriber; with one,
        // TimeoutObserver3 also receives the fallback.
        if (this.fallback == null) {
            this.source.subscribe(new TimeoutSubscriber6<>(new SerializedSubscriber<>(subscriber), this.other, this.selector));
        } else {
            this.source.subscribe(new TimeoutObserver3<>(subscriber, this.other, this.selector, this.fallback));
        }
    }
}
