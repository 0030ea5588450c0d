package app.ui;

/** How parsing a URL into a {@link UrlBuilder} ended. */
public enum ParseResult {
    SUCCESS,
    MISSING_SCHEME,
    UNSUPPORTED_SCHEME,
    INVALID_PORT,
    INVALID_HOST
}
