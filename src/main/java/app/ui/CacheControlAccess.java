package app.ui;

/** Marks the package-internal route by which a {@link CacheBuilder} makes a {@link CacheControl}. */
public final class CacheControlAccess {
    private CacheControlAccess() {
    }
}
