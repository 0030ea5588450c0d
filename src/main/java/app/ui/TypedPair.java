package app.ui;

/**
 * Holds a buffer together with an associated value.
 *
 * @param <T> the buffer's value type
 * @param <B> the type of the associated value
 */
public final class TypedPair<T, B> {
    public final ReplayBuffer<T> source;

    public final B value;

    public TypedPair(ReplayBuffer<T> source, B value) {
        this.source = source;
        this.value = value;
    }
}
