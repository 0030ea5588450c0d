/*
 * Groups source values by a computed key. Each subscription wraps the downstream observer in a new
 * GroupByObserver that carries the key and value selectors, buffer size and delayError flag, and
 * subscribes it to the source. The operator holds no per-subscription state itself.
 */
package app.ui;

/**
 * @param <T> the source value type
 * @param <K> the key type
 * @param <V> the group item type
 */
public final class GroupByOperator<T, K, V> extends AbstractSource<T, KeyedTask<K, V>> {
    public final ThrowingFunction<? super T, ? extends K> keySelector;
    public final ThrowingFunction<? super T, ? extends V> valueSelector;
    public final int bufferSize;
    public final boolean delayError;

    public GroupByOperator(Source2<T> source, ThrowingFunction<? super T, ? extends K> keySelector, ThrowingFunction<? super T, ? extends V> valueSelector, int bufferSize, boolean delayError) {
        super(source);
        this.keySelector = keySelector;
        this.valueSelector = valueSelector;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer<? super KeyedTask<K, V>> observer) {
        source.subscribe(new GroupByObserver<>(observer, keySelector, valueSelector, bufferSize, delayError));
    }
}
