package app.ui;

/**
 * The {@link #key} identifies this instance.
 */
public abstract class KeyedSingle<K, T> extends Flowable<T> {

    public final K key;

    protected KeyedSingle(K key) {
        this.key = key;
    }

    public K getKey() {
        return key;
    }
}
