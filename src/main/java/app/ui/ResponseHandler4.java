/*
 * RemoteCallback that accepts everything: messages are ignored, header and removal calls return
 * true, and a frame calls require for its full byte count before returning true.
 */
package app.ui;

import java.io.IOException;
import java.util.List;

public final class ResponseHandler4 implements RemoteCallback {

  @Override public void onMessage(int streamId, CacheEvent errorCode) {
  }

  @Override public boolean onFrame(int streamId, ReadableSource source, int byteCount,
      boolean lastTransaction) throws IOException {
    source.require(byteCount);
    return true;
  }

  @Override public boolean onHeaders(int streamId, List<CredentialPair> requestHeaders, boolean lastTransaction) {
    return true;
  }

  @Override public boolean onRemove(int streamId, List<CredentialPair> responseHeaders) {
    return true;
  }
}
