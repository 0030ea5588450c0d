/*
 * Consumer of a long value that may throw checked exceptions.
 */
package app.ui;

public interface ThrowingLongConsumer {

    void accept(long t) throws Exception;
}
