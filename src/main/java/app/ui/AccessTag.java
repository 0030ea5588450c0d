package app.ui;

/**
 * Extra constructor parameter that tells apart the constructors nested helpers are built through;
 * callers always pass null, so it is never instantiated.
 */
public final class AccessTag {
    private AccessTag() {
    }
}
