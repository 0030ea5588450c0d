/*
 * Wraps a Publisher2 source. Each subscription wraps the downstream subscriber in a
 * GroupedMapSubscriber configured with the key and value selectors, buffer size and error-delay
 * flag, and subscribes that to the source.
 */
package app.ui;

public final class GroupByOperator2<T, K, V> extends SourceWrapper2<T, KeyedSingle<K, V>> {
    public final ThrowingFunction<? super T, ? extends K> keySelector;
    public final ThrowingFunction<? super T, ? extends V> valueSelector;

    public final int bufferSize;

    public final boolean delayError;

    public GroupByOperator2(Publisher2<T> source, ThrowingFunction<? super T, ? extends K> keySelector, ThrowingFunction<? super T, ? extends V> valueSelector, int bufferSize, boolean delayError) {
        super(source);
        this.keySelector = keySelector;
        this.valueSelector = valueSelector;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super KeyedSingle<K, V>> s) {
        // A new GroupedMapSubscriber is created per subscriber, so no group state is shared
        // between subscriptions.
        source.subscribe(new GroupedMapSubscriber<>(s, keySelector, valueSelector, bufferSize, delayError));
    }

}
