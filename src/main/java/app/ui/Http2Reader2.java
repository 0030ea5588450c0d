/*
 * Reads frames for one DiskCache connection on an executor thread and applies each to that
 * connection's stream table. execute calls reader.nextEntry(this) until it returns false, and the
 * reader dispatches each frame to the handler methods here. On exit, whether normal or after an
 * IOException, it closes the connection with matching codes and then closes the reader. The stream
 * map and the settings are guarded by the connection's lock, and each stream's window by that
 * stream's lock. Push streams go to DiskCache's deferred push handlers, and new inbound streams
 * and settings follow-ups are handed to DiskCache.executor().
 */
package app.ui;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class Http2Reader2 extends NamedRunnable implements FrameHandler {
  public final DiskCache connection;
  public final ClosableStream reader;

  private Http2Reader2(DiskCache connection, ClosableStream reader) {
    // The runnable's name is built from a decoded pattern with the connection name as its
    // argument.
    super(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffe868)), new Object[] {DiskCache.connectionName(connection)});
    this.connection = connection;
    this.reader = reader;
  }

  public Http2Reader2(DiskCache connection, ClosableStream reader, ConnectionAccess access) {
    this(connection, reader);
  }

  private void runTask(final IndexedFlags settings) {
    // Hands the new settings to a DeferredCall on the shared executor, so that work runs off this
    // reader thread.
    DiskCache.executor().execute(new DeferredCall(this, StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x301b)), new Object[] { DiskCache.connectionName(connection) }, settings));
  }

  @Override protected void execute() {
    CacheEvent connectionErrorCode = CacheEvent.NO_ERROR;
    CacheEvent streamErrorCode = CacheEvent.NO_ERROR;
    try {
      // Only a connection whose client flag is false calls reader.flush() before the frame loop.
      if (!connection.client) {
        reader.flush();
      }
      while (reader.nextEntry(this)) {}
      // Reaching the end of input cleanly records the success codes. An IOException records
      // FAILURE for both instead.
      connectionErrorCode = CacheEvent.SUCCESS; // No error to report
      streamErrorCode = CacheEvent.FINAL_SUCCESS; // No error to report
    } catch (IOException e) {
      connectionErrorCode = CacheEvent.FAILURE;
      streamErrorCode = CacheEvent.FAILURE;
    } finally {
      // A failure while closing the connection is ignored, so the reader is still closed
      // afterwards.
      try {
        DiskCache.closeConnection(connection, connectionErrorCode, streamErrorCode);
      } catch (IOException ignored) {
      }
      MessageFormatter.closeQuietly(reader);
    }
  }

  @Override public void onPing(boolean ack, int payload1, int payload2) {
    // An ack looks up the pending ping by payload1 and stops its stopwatch, and a null result
    // means none was waiting. A ping without ack is echoed back with ack set and both payloads
    // unchanged.
    if (ack) {
      Stopwatch ping = DiskCache.takePing(connection, payload1);
      if (ping != null) {
        ping.stop();
      }
    } else {
      // Post a response to the pingFrame.
      DiskCache.writePing(connection, true, payload1, payload2, null);
    }
  }

  @Override public void onHeaders(final boolean outFinished, final boolean inFinished,
      final int streamId, int associatedStreamId, List<CredentialPair> headerBlock,
      FrameTypes headersMode) {
    // Headers for push streams are queued through DiskCache and never reach the stream table here.
    if (DiskCache.isPushStream(connection, streamId)) {
      DiskCache.pushHeadersLater(connection, streamId, headerBlock, inFinished);
      return;
    }

    final Http2Stream stream;
    // Lookup and creation of a stream happen under the connection lock as one step.
    synchronized (connection) {
      // If we're shutdown, don't bother with this stream.
      if (DiskCache.isShutdown(connection)) return;

      stream = connection.getStream(streamId);

      if (stream == null) {
        // The headers claimed to be a new stream, but we know better. Rst it.
        if (headersMode.isRefusedStream()) {
          // Headers in refused-stream mode for an unknown id are answered with RST_STREAM REFUSED.
          connection.writeRstStream(streamId, CacheEvent.REFUSED);
          return;
        }

        // If the stream ID is less than the last created ID, assume it's already closed.
        if (streamId <= DiskCache.getLastGoodStreamId(connection)) {
          // For example, with a last good id of 7, headers for an unknown stream 5 are ignored.
          return;
        }

        // If the stream ID is in the client's namespace, assume it's already closed.
        if (streamId % 2 == DiskCache.getNextStreamId(connection) % 2) {
          // For example, if the next local id is 3, which is odd, an unknown odd id such as 9
          // belongs to the local side and is ignored. Only ids of the other parity create a
          // stream.
          return;
        }

        final Http2Stream newStream =
            new Http2Stream(streamId, connection, outFinished, inFinished, headerBlock);
        // The last good id is raised before the stream is published in the map.
        DiskCache.setLastGoodStreamId(connection, streamId);
        DiskCache.getStreams(connection).put(streamId, newStream);
        ExecutorService executor = DiskCache.executor();
        short key = (short) (SeedGenerator2.nextInt() ^ 0x65e);
        // Decode the string character by character.
        int[] chars = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
          int codePoint = cursor.next();
          CharTransform transform = CharTransform.of(codePoint);
          // Each code point's value is lowered by twice the key plus its index. The result names
          // the RequestRunnable that handles the new stream with the connection name and stream
          // id.
          chars[length] = transform.fromValue(transform.toValue(codePoint) - (key + key + length));
          length++;
        }
        String name = new String(chars, 0, length);
        executor.execute(new RequestRunnable(this,
            name,
            new Object[] { DiskCache.connectionName(connection), streamId },
            newStream));
        return;
      }
    }

    // Update an existing stream.
    if (headersMode.shouldCancel()) {
      // An existing stream in cancel mode is cancelled with FAILURE and removed. Otherwise it
      // receives the headers and, if inFinished, has its source finished.
      stream.cancel(CacheEvent.FAILURE);
      connection.removeStream(streamId);
      return;
    }
    stream.receiveHeaders(headerBlock, headersMode);
    if (inFinished) stream.finishSource();
  }

  @Override public void onRstStream(int streamId, CacheEvent errorCode) {
    if (DiskCache.isPushStream(connection, streamId)) {
      // Resets for push streams are queued. Others remove the stream and give it the error code,
      // and an unknown id is a no-op.
      DiskCache.pushResetLater(connection, streamId, errorCode);
      return;
    }

    Http2Stream rstStream = connection.removeStream(streamId);
    if (rstStream != null) {
      rstStream.setErrorCode(errorCode);
    }
  }

  @Override public void onPushPromise(int lastGoodStreamId, int promisedStreamId,
      List<CredentialPair> requestHeaders) {
    DiskCache.pushPromise(connection, promisedStreamId, requestHeaders);
  }

  @Override public void onSettings(boolean clearPrevious, IndexedFlags settings) {
    long delta = 0;
    Http2Stream[] streamsToNotify = null;
    synchronized (connection) {
      // The window value before the merge is kept so that a change can be measured afterwards.
      int priorWriteWindowSize = connection.peerSettings.slot7OrDefault(65536);
      if (clearPrevious) connection.peerSettings.reset();
      connection.peerSettings.copyFrom(settings);
      // The follow-up task runs only when the connection protocol is HTTP_2.
      if (connection.getProtocol() == Protocol.HTTP_2) runTask(settings);
      int peerInitialWindowSize = connection.peerSettings.slot7OrDefault(65536);
      if (peerInitialWindowSize != -1 && peerInitialWindowSize != priorWriteWindowSize) {
        // For example, a prior value of 65536 and a new value of 131072 give a delta of 65536. The
        // connection window is adjusted by that delta only on the first settings received, and a
        // snapshot of the open streams is taken under the lock.
        delta = peerInitialWindowSize - priorWriteWindowSize;
        if (!DiskCache.isSettingsReceived(connection)) {
          connection.adjustWindow(delta);
          DiskCache.setSettingsReceived(connection, true);
        }
        if (!DiskCache.getStreams(connection).isEmpty()) {
          streamsToNotify = DiskCache.getStreams(connection).values().toArray(new Http2Stream[DiskCache.getStreams(connection).size()]);
        }
      }
      ExecutorService executor = DiskCache.executor();
      short key = (short) (RandomSource2.nextRandomInt() ^ 0x7869);
      // Decode the string character by character.
      int[] chars = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int length = 0;
      while (cursor.hasNext()) {
        int codePoint = cursor.next();
        CharTransform transform = CharTransform.of(codePoint);
        // Each code point's value is raised by the key plus its index, and the result names the
        // task sent to the executor.
        chars[length] = transform.fromValue(key + length + transform.toValue(codePoint));
        length++;
      }
      executor.execute(new FormattedException(this, new String(chars, 0, length), new Object[] { DiskCache.connectionName(connection) }));
    }
    // Stream windows grow outside the connection lock, each under its own stream lock. Nothing
    // happens when the delta is 0 or there were no streams.
    if (streamsToNotify != null && delta != 0) {
      for (Http2Stream stream : streamsToNotify) {
        synchronized (stream) {
          stream.addWindow(delta);
        }
      }
    }
  }

  @Override public void onData(boolean inFinished, int streamId, ReadableSource source, int length)
      throws IOException {
    if (DiskCache.isPushStream(connection, streamId)) {
      DiskCache.pushDataLater(connection, streamId, source, length, inFinished);
      return;
    }

    Http2Stream dataStream = connection.getStream(streamId);

    if (dataStream == null) {
      // Data for an unknown stream is refused with RST_STREAM REFUSED before returning.
      connection.writeRstStream(streamId, CacheEvent.REFUSED);
      source.require(length);

      return;
    }

    dataStream.writeData(source, length);
    // The payload goes to the stream first, and the end flag then finishes its source.
    if (inFinished) {
      dataStream.finishSource();
    }
  }

  @Override public void onPreface() {
  }

  @Override
  public void onStreamError(int lastGoodStreamId, CacheEvent errorCode, ByteString debugData) {
    debugData.size();
    Http2Stream[] streamsCopy;
    // The snapshot is taken and new streams are barred under one lock. The streams are then failed
    // outside it.
    synchronized (connection) {
      streamsCopy = DiskCache.getStreams(connection).values().toArray(new Http2Stream[DiskCache.getStreams(connection).size()]);
      DiskCache.setNoNewStreams(connection, true);
    }

    // Fail all streams created after the last good stream ID.
    for (Http2Stream http2Stream : streamsCopy) {
      // For example, with a last good id of 5, locally started streams 7 and 9 get CANCELLED and
      // are removed, while stream 3 and peer-started streams stay.
      if (http2Stream.getId() > lastGoodStreamId && http2Stream.isLocallyInitiated()) {
        http2Stream.setErrorCode(CacheEvent.CANCELLED);
        connection.removeStream(http2Stream.getId());
      }
    }
  }

  @Override public void onGoAway(int lastGoodStreamId, String x, ByteString y, String z, int protocolStatusCode, long t) {
  }

  @Override public void onWindowUpdate(int streamId, long windowSizeIncrement) {
    // Stream 0 means the whole connection. The increment is added to bytesLeft, and notifyAll
    // wakes threads waiting on the connection's monitor.
    if (streamId == 0) {
      synchronized (connection) {
        connection.bytesLeft += windowSizeIncrement;
        connection.notifyAll();
      }
    } else {
      Http2Stream stream = connection.getStream(streamId);
      // A window update for an unknown stream id is ignored.
      if (stream != null) {
        synchronized (stream) {
          stream.addWindow(windowSizeIncrement);
        }
      }
    }
  }

  @Override public void onPriority(int streamId, int streamDependency, int weight,
      boolean exclusive) {
  }
}
