package app.ui;

/** The name some operators give ThrowingFunction, the library's function that may fail. */
public interface Function2<T, R> extends ThrowingFunction<T, R> {
}
