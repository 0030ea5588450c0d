/*
 * Function from T to R whose apply may throw any checked Exception, which
 * java.util.function.Function cannot.
 */
package app.ui;

public interface ThrowingFunction<T, R> {
    R apply(T t) throws Exception;
}
