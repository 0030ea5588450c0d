/*
 * Groups items into a map from key to collection. Each accept call derives a key and a value from
 * the item and appends the value to that key's collection, creating the collection through
 * collectionFactory on first use. The constructor takes the factory, the value function and the
 * key function, in that order.
 */
package app.ui;

import java.util.Collection;
import java.util.Map;

public final class MultimapCollector<K, V, T> implements ThrowingBiConsumer<Map<K, Collection<V>>, T> {

    private final ThrowingFunction<? super T, ? extends K> keyFunction;
    private final ThrowingFunction<? super T, ? extends V> valueFunction;
    private final ThrowingFunction<? super K, ? extends Collection<? super V>> collectionFactory;
    
    public MultimapCollector(ThrowingFunction<? super K, ? extends Collection<? super V>> collectionFactory, ThrowingFunction<? super T, ? extends V> valueFunction, ThrowingFunction<? super T, ? extends K> keyFunction) {
        this.collectionFactory = collectionFactory;
        this.valueFunction = valueFunction;
        this.keyFunction = keyFunction;
    }
    
    @Override
    public void accept(Map<K, Collection<V>> map, T obj) throws Exception {
        K result = keyFunction.apply(obj);
        Collection collection = map.get(result);
        // A key mapped to null counts as absent, so a fresh collection replaces it. Repeated
        // values are kept or dropped as the chosen collection type decides.
        if (collection == null) {
            collection = collectionFactory.apply(result);
            map.put(result, collection);
        }
        collection.add(valueFunction.apply(obj));
    }
}
