package app.ui;

/** What BackpressureFlowable does with values its subscriber has not requested. */
public enum BackpressureMode {
    /** Pass every value on; the downstream must cope. */
    NULL_CHECK,
    /** Signal an error on the first value nobody asked for. */
    VALUE,
    /** Keep every value until it is requested. */
    BUFFER,
    /** Drop the values nobody asked for. */
    DROP,
    /** Keep only the latest value nobody asked for. */
    LATEST
}
