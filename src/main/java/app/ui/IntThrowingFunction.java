/*
 * Maps an int to a result, and may throw any Exception.
 */
package app.ui;

public interface IntThrowingFunction<R> {
    R apply(int i) throws Exception;
}
