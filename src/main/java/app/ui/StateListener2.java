package app.ui;

/**
 * A resource that can be released (the library's Disposable). Implementers write either isDisposed2
 * or isDisposed; the other forwards to it.
 */
public interface StateListener2 {

    default boolean isDisposed2() {
        return isDisposed();
    }

    void dispose();

    default boolean isDisposed() {
        return isDisposed2();
    }
}
