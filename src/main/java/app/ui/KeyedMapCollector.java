/*
 * Collects items into a map keyed by the supplied function; an item whose key is already present
 * replaces the earlier entry, so the last one wins.
 */
package app.ui;

import java.util.Map;

public final class KeyedMapCollector<K, T> implements ThrowingBiConsumer<Map<K, T>, T> {
    private final ThrowingFunction<? super T, ? extends K> keyFunction;

    public KeyedMapCollector(ThrowingFunction<? super T, ? extends K> keyMapper) {
        this.keyFunction = keyMapper;
    }

    @Override
    public void accept(Map<K, T> map, T t) throws Exception {
        map.put(this.keyFunction.apply(t), t);
    }
}
