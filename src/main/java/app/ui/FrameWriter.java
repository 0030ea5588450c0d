/*
 * Declares the writing side of a framed, multi-stream connection: setup (preface, settings),
 * per-stream data and header frames, connection control (ping, goAway, window updates, stream
 * resets) and flush. The default methods at the end only forward to rstStream, windowUpdate or
 * updateSettings, so an implementer supplies just the abstract methods and gets those alias names
 * for free.
 */
package app.ui;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface FrameWriter extends Closeable {
  int maxDataLength();

  void connectionPreface() throws IOException;

  void settings(IndexedFlags peerSettings) throws IOException;

  void dataFrame(boolean outFinished, int streamId, Buffer2 source, int byteCount)
          throws IOException;

  void synStream(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
                 List<CredentialPair> headerBlock) throws IOException;

  void synReply(boolean outFinished, int streamId, List<CredentialPair> headerBlock)
          throws IOException;


  void updateSettings(IndexedFlags settings) throws IOException;


  /**
   * reply tells an answer to the peer's ping apart from a new ping; the two ints together make up
   * the payload.
   */
  void ping(boolean reply, int payload1, int payload2) throws IOException;

  void goAway(int lastGoodStreamId, CacheEvent errorCode, byte[] debugData) throws IOException;

  /**
   * The increment is a long, so callers can pass values beyond int range; streamId picks which
   * window grows.
   */
  void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

  void headers(int streamId, List<CredentialPair> headerBlock)
          throws IOException;

  void rstStream(int streamId, CacheEvent errorCode) throws IOException;

  void pushPromise(int streamId, int promisedStreamId, List<CredentialPair> promisedHeaderBlock)
          throws IOException;

  void flush() throws IOException;

  // The names the connection's tasks use for the frames they send.
  default void write(int streamId, CacheEvent errorCode) throws IOException {
    rstStream(streamId, errorCode);
  }

  /**
   * write, resetStream and send all call rstStream with the same arguments, so they are
   * interchangeable.
   */
  default void resetStream(int streamId, CacheEvent errorCode) throws IOException {
    rstStream(streamId, errorCode);
  }

  default void send(int streamId, CacheEvent errorCode) throws IOException {
    rstStream(streamId, errorCode);
  }

  default void writeUpdate(int streamId, long windowSizeIncrement) throws IOException {
    windowUpdate(streamId, windowSizeIncrement);
  }

  /**
   * Goes to updateSettings, not settings, so peer settings passed here take the update path.
   */
  default void applyAndAckSettings(IndexedFlags peerSettings) throws IOException {
    updateSettings(peerSettings);
  }
}
