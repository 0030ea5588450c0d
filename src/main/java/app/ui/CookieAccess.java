package app.ui;

/** Marks the package-internal route by which a {@link CookieBuilder} makes a {@link Cookie}. */
public final class CookieAccess {
    private CookieAccess() {
    }
}
