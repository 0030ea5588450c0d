/*
 * Wraps another response body, passing content type, length and close straight to the delegate.
 * Each source() call wraps the delegate's source in an ErrorTrackingSource that is handed this
 * body and buffers it.
 */
package app.ui;

import java.io.IOException;

public final class ForwardingResponseBody extends ResponseBody {
    private final ResponseBody delegate;
    /**
     * Null until set; throwPendingException rethrows whatever is held here, at the caller's chosen
     * point.
     */
    public IOException pendingException;

    public ForwardingResponseBody(ResponseBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public long contentLength() {
        return this.delegate.contentLength();
    }

    @Override
    public ReadableSource source() {
        return StreamFactory.bufferedSource(new ErrorTrackingSource(this, this.delegate.source()));
    }

    /**
     * Does nothing when no exception is held, and it does not clear the field, so a second call
     * throws the same exception again.
     */
    public void throwPendingException() throws IOException {
        IOException e = this.pendingException;
        if (e != null) {
            throw e;
        }
    }

    @Override
    public void close() {
        this.delegate.close();
    }
}
