package app.ui;

/**
 * Interface to indicate a particular class can return an underlying source.
 * @param <T> the source value type
 */
public interface SourceProvider<T> {

    /**
     * Returns the underlying Publisher.
     * @return the source Publisher
     */
    Publisher3<T> getSource();
}
