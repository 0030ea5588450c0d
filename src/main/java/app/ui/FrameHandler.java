/*
 * Declares the callbacks that a frame reader invokes, one for each kind of frame it parses: data,
 * headers, push promise, priority, reset, settings, ping, go-away, window update, the connection
 * preface, and stream errors.
 */
package app.ui;

import java.io.IOException;
import java.util.List;


public interface FrameHandler {
    /**
     * Only onData and onPushPromise may throw IOException. onData is handed the source and a
     * length rather than the payload bytes.
     */
    void onData(boolean finished, int streamId, ReadableSource source, int length) throws IOException;

    void onGoAway(int streamId, String key, ByteString data, String value, int count, long duration);

    void onHeaders(boolean finished, boolean flag, int streamId, int associatedId, List<CredentialPair> headers, FrameTypes frameTypes);

    void onPing(boolean ack, int first, int second);

    void onPreface();

    void onPriority(int streamId, int dependency, int weight, boolean exclusive);

    void onPushPromise(int streamId, int promisedId, List<CredentialPair> headers) throws IOException;

    void onRstStream(int streamId, CacheEvent cacheEvent);

    void onSettings(boolean clear, IndexedFlags indexedFlags);

    void onStreamError(int streamId, CacheEvent cacheEvent, ByteString data);

    void onWindowUpdate(int streamId, long increment);
}
