/*
 * Adds one map entry per item, taking the key and the value from the item through two functions;
 * an existing key is overwritten.
 */
package app.ui;

import java.util.Map;

public final class MapCollector<K, V, T> implements ThrowingBiConsumer<Map<K, V>, T> {
    private final ThrowingFunction<? super T, ? extends K> keyMapper;
    private final ThrowingFunction<? super T, ? extends V> valueMapper;

    /**
     * The value mapper comes first and the key mapper second, the reverse of the field order.
     */
    public MapCollector(
            ThrowingFunction<? super T, ? extends V> valueMapper,
            ThrowingFunction<? super T, ? extends K> keyMapper) {
        this.valueMapper = valueMapper;
        this.keyMapper = keyMapper;
    }

    @Override
    public void accept(Map<K, V> map, T t) throws Exception {
        // The key is computed before the value; if either mapper throws, the exception propagates
        // and nothing is put.
        map.put(keyMapper.apply(t), valueMapper.apply(t));
    }
}
