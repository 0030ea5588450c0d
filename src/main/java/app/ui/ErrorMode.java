package app.ui;

/** When a concat- or flat-map operator passes an error on. */
public enum ErrorMode {
    /** At once, dropping what is still queued. */
    IMMEDIATE,
    /** When the current inner source has finished. */
    BOUNDARY,
    /** When all sources have finished. */
    END;

    // The operators name the modes in two ways.
    public static final ErrorMode ERROR_IMMEDIATELY = IMMEDIATE;
    public static final ErrorMode ERROR_AT_BOUNDARY = BOUNDARY;
    public static final ErrorMode DELAY_END = END;
}
