package app.ui;

public interface SimpleQueue<T> {

    boolean offer(T value);

    /** Offers two values in a row. */
    boolean matches(T first, T second);

    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
