package app.ui;

/**
 * Columns that StatusContentProvider answers with a value of the session itself; their names are
 * the column names a caller asks for. Any other column is looked up by its name.
 */
public enum StatusField {
    /** Whether the session runs secured ("true"/"false"). */
    r,
    /** The session's status code. */
    v,
    /** The session's secret. */
    z,
    /** The application id. */
    Q
}
