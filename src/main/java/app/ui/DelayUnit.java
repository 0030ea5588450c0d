package app.ui;

/** What a bounded buffer does with a value that arrives while it is full. */
public enum DelayUnit {
    /** Cancel the upstream and signal an error. */
    ERROR,
    /** Drop the oldest buffered value to make room. */
    DROP_OLDEST,
    /** Drop the newest buffered value to make room. */
    DROP_LATEST
}
