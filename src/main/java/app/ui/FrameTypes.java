package app.ui;

/** The kind of frame a header block arrived in, which decides what a stream may receive. */
public enum FrameTypes {
    /** Opens a new stream. */
    SYN_STREAM,
    /** The peer's first headers on a stream this side opened. */
    CONTINUATION,
    /** More headers on an open stream. */
    PUSH_PROMISE;

    /** Headers for a stream that doesn't exist are refused unless they open it. */
    public boolean isRefusedStream() {
        return this == CONTINUATION || this == PUSH_PROMISE;
    }

    /** Headers that open a stream are an error on a stream that already exists. */
    public boolean shouldCancel() {
        return this == SYN_STREAM;
    }

    /** Follow-up headers are an error on a stream that has no headers yet. */
    public boolean failIfStreamAbsent() {
        return this == PUSH_PROMISE;
    }

    /** A reply is an error on a stream that already has its headers. */
    public boolean failIfStreamPresent() {
        return this == CONTINUATION;
    }
}
