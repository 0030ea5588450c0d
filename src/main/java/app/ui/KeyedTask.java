package app.ui;

/** An Observable of the values that share one key (a group of a group-by); key names the group. */
public abstract class KeyedTask<K, T> extends Observable<T> {

    public final K key;

    protected KeyedTask(K key) {
        this.key = key;
    }

    public K getKey() {
        return key;
    }
}
