package app.ui;

/** How much of each call the logging interceptor writes out. */
public enum LogLevel {
    /** Nothing. */
    NONE,
    /** Request and response lines. */
    BASIC,
    /** Request and response lines and their headers. */
    HEADERS,
    /** Request and response lines, headers and bodies. */
    BODY
}
