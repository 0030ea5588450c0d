/*
 * Links a source to a companion publisher built by selector from a signal channel. subscribeActual
 * serializes the subscriber and makes a serialized unicast processor with capacity 8 as that
 * channel. If selector throws or returns null, the error goes to the subscriber through
 * EmptySubscription and nothing is subscribed. Otherwise a SwitchMapSubscriber over the source is
 * joined with a RequestSubscriber, and the subscriber gets that RequestSubscriber. The parent then
 * subscribes to the companion and is started with onNext(0).
 */
package app.ui;

public final class RetryWhenObservable<T> extends SourceWrapper2<T, T> {

    public final ThrowingFunction<? super Flowable<Object>, ? extends Publisher2<?>> selector;

    public RetryWhenObservable(Publisher2<T> source, ThrowingFunction<? super Flowable<Object>, ? extends Publisher2<?>> selector) {
        super(source);
        this.selector = selector;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void subscribeActual(Subscriber2<? super T> subscriber) {
        final SerializedSubscriber<T> s = new SerializedSubscriber<T>(subscriber);

        // The channel given to selector; the RequestSubscriber below holds it as well.
        final ResultPublisher signaller = UnicastProcessor.createWithCapacity(8).toSerialized();

        Object o;

        try {
            o = ((ThrowingFunction) selector).apply(signaller);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            // 无法获得重试信号，因此源基本上无法重试，因此发出当前错误并终止
            EmptySubscription.error(ex, subscriber);
            return;
        }

        String message = StringDecoder.decipherKeyed("", (short) (SeedSource.next() ^ 0xffff8e26),
                (short) (SeedSource.next() ^ 0xffffd08c));

        Publisher2<?> other;

        try {
            // A null from selector is thrown here and then reported like a throwing selector.
            other = (Publisher2<?>) ObjectHelper.requireNonNull(o, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            EmptySubscription.error(ex, subscriber);
            return;
        }

        SwitchMapSubscriber parent = new SwitchMapSubscriber<>(super.source);

        final RequestSubscriber<T> outer = new RequestSubscriber<T>(s, signaller, parent);
        // The parent gets its inner subscriber before it is subscribed or started, so the signals
        // below find it set.
        parent.inner = outer;
        // The subscriber has its subscription before the companion or the source can emit
        // anything.
        subscriber.onSubscribe(outer);

        other.subscribe(parent);

        // Starts the parent only after every link above is in place.
        parent.onNext(0);
    }
}
