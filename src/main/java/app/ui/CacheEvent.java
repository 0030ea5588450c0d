package app.ui;

/** The error codes of HTTP/2 stream resets and connection shutdowns (RFC 7540, section 7). */
public enum CacheEvent {
    NO_ERROR(0),
    PROTOCOL_ERROR(1),
    INTERNAL_ERROR(2),
    FLOW_CONTROL_ERROR(3),
    SETTINGS_TIMEOUT(4),
    STREAM_CLOSED(5),
    FRAME_SIZE_ERROR(6),
    REFUSED_STREAM(7),
    CANCEL(8),
    COMPRESSION_ERROR(9),
    CONNECT_ERROR(0xa),
    ENHANCE_YOUR_CALM(0xb),
    INADEQUATE_SECURITY(0xc),
    HTTP_1_1_REQUIRED(0xd),
    /** A stream opened twice; sent as a protocol error. */
    STREAM_IN_USE(1);

    // The names the connection's tasks and reader use for the codes they send.
    public static final CacheEvent SUCCESS = NO_ERROR;
    public static final CacheEvent FINAL_SUCCESS = CANCEL;
    public static final CacheEvent FAILURE = PROTOCOL_ERROR;
    public static final CacheEvent REFUSED = REFUSED_STREAM;
    public static final CacheEvent CANCELLED = REFUSED_STREAM;
    public static final CacheEvent DEFAULT = REFUSED_STREAM;
    public static final CacheEvent HANDLED = CANCEL;
    public static final CacheEvent REMOVED = CANCEL;

    /** The code in RST_STREAM frames. */
    public final int httpCode;
    /** The code in GOAWAY frames; HTTP/2 uses the same codes for both. */
    public final int goAwayCode;

    CacheEvent(int httpCode) {
        this.httpCode = httpCode;
        this.goAwayCode = httpCode;
    }

    /** The error code of a RST_STREAM frame, or null if unknown. */
    public static CacheEvent fromCode(int code) {
        for (CacheEvent errorCode : values()) {
            if (errorCode.httpCode == code) {
                return errorCode;
            }
        }
        return null;
    }

    /** The error code of a GOAWAY frame, or null if unknown. */
    public static CacheEvent fromErrorCode(int code) {
        for (CacheEvent errorCode : values()) {
            if (errorCode.goAwayCode == code) {
                return errorCode;
            }
        }
        return null;
    }
}
