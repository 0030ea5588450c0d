/*
 * Callback for per-stream events on a connection: push requests, header blocks, data frames and an
 * event code, with DEFAULT backed by ResponseHandler4. Each default method forwards its arguments
 * unchanged to one of the four abstract methods, so an implementation supplies only those four.
 */
package app.ui;

import java.io.IOException;
import java.util.List;

public interface RemoteCallback {

    RemoteCallback DEFAULT = new ResponseHandler4();

    boolean onRemove(int streamId, List<CredentialPair> requestHeaders);

    boolean onHeaders(int streamId, List<CredentialPair> headers, boolean last);

    boolean onFrame(int streamId, ReadableSource source, int byteCount, boolean last) throws IOException;

    void onMessage(int streamId, CacheEvent errorCode);

    // The names the connection's push tasks use.
    default boolean onPushRequest(int streamId, List<CredentialPair> requestHeaders) {
        return onRemove(streamId, requestHeaders);
    }

    /**
     * The two handle overloads differ by parameter types: a headers list selects onHeaders, while
     * a ReadableSource with a byte count selects onFrame.
     */
    default boolean handle(int streamId, List<CredentialPair> headers, boolean last) {
        return onHeaders(streamId, headers, last);
    }

    default boolean handle(int streamId, ReadableSource source, int byteCount, boolean last) throws IOException {
        return onFrame(streamId, source, byteCount, last);
    }

    default void record(int streamId, CacheEvent errorCode) {
        onMessage(streamId, errorCode);
    }
}
