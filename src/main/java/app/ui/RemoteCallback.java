package app.ui;

import java.io.IOException;
import java.util.List;

public interface RemoteCallback {

    RemoteCallback DEFAULT = new ResponseHandler4();

    boolean onRemove(int streamId, List<CredentialPair> requestHeaders);

    boolean onHeaders(int streamId, List<CredentialPair> headers, boolean last);

    boolean onFrame(int streamId, ReadableSource source, int byteCount, boolean last) throws IOException;

    void onMessage(int streamId, CacheEvent errorCode);
}
