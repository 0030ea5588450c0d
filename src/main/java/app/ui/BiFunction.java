package app.ui;

/** The name some operators give ThrowingBiFunction. */
public interface BiFunction<T1, T2, R> extends ThrowingBiFunction<T1, T2, R> {
}
