package app.ui;

/** Marks the package-internal route by which a {@link UrlBuilder} makes a {@link Url}. */
public final class UrlBuilderAccess {
    private UrlBuilderAccess() {
    }
}
