package app.ui;

/**
 * A functional interface (callback) that accepts a single value and may throw.
 */
public interface ThrowingConsumer<T> {
    /**
     * Consume the given value.
     */
    void accept(T value) throws Exception;
}
