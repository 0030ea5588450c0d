package app.ui;

/**
 * How HttpFetchTask2 sends its request: a plain request, one that posts a body and keeps the
 * cookies, or one that sends the added values as headers.
 */
public enum DialogStyle {
    DEFAULT,
    BODY,
    HEADERS
}
