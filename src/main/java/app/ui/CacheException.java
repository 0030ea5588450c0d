package app.ui;

import java.io.IOException;

/** Thrown when an HTTP/2 stream was reset, by the peer or by this side; carries the reset's error code. */
public final class CacheException extends IOException {
    private static final long serialVersionUID = 1L;
    public final CacheEvent errorCode;

    public CacheException(CacheEvent errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }
}
