package app.ui;

/**
 * A functional interface that transforms four values into a result.
 * @param <T1> the first value type
 * @param <T2> the second value type
 * @param <T3> the third value type
 * @param <T4> the fourth value type
 * @param <R> the output type
 */
public interface ThrowingFunction4<T1, T2, T3, T4, R> {
    /**
     * Returns an output value for any given input value, may throw.
     */
    R apply(T1 b1, T2 b2, T3 b3, T4 b4) throws Exception;
}
