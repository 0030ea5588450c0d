package app.ui;

/**
 * A resource that can be released (the library's Disposable). Implementers write either the
 * onDismiss/isDisposed2 pair or the dispose/isDisposed pair; the other pair forwards to it.
 */
public interface StateListener2 {

    default boolean isDisposed2() {
        return isDisposed();
    }

    default void onDismiss() {
        dispose();
    }

    default void dispose() {
        onDismiss();
    }

    default boolean isDisposed() {
        return isDisposed2();
    }
}
