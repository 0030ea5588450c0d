/*
 * Reads one frame per nextEntry call from a ReadableSource and reports it to a FrameHandler. Each
 * frame starts with two 32-bit words. The top bit of the first marks a control frame, which
 * carries a 15-bit version that must be 3 and a 16-bit type. The second holds 8 flag bits and a
 * 24-bit payload length. Control frames go by type to private readers that check the length,
 * decode fields and call the matching handler method, and the shared FrameReader decodes header
 * blocks. Non-control frames hand the source itself to the handler.
 */
package app.ui;

import java.io.IOException;
import java.net.ProtocolException;

public final class Http2Reader implements ClosableStream {

  private final ReadableSource source;
  private final FrameReader hpackReader;
  /**
   * Side of the connection, used only to decide whether a ping is an acknowledgment.
   */
  private final boolean client;

  public Http2Reader(ReadableSource input, boolean client) {
    this.source = input;
    this.hpackReader = new FrameReader(source);
    this.client = client;
  }

  /**
   * Returns false when the 8-byte header cannot be read, which is how end of input or a read
   * failure ends the caller's loop; otherwise it consumes one frame and returns true. Example: w1
   * 0x80030004 and w2 0x01000014 give a control frame with version 3, type 4, flags 1 and length
   * 20, handled by readSettings.
   */
  @Override
  public boolean nextEntry(FrameHandler handler) throws IOException {
    int w1;
    int flags;
    int length;
    try {
      w1 = source.readInt();
      int w2 = source.readInt();
      flags = (0xff000000 & w2) >>> 24;
      length = (w2 & 0x00ffffff);
    } catch (IOException e) {
      return false;
    }

    boolean control = (w1 & 0x80000000) != 0;
    if (control) {
      int version = (0x7fff0000 & w1) >>> 16;
      int type = (w1 & 0x0000ffff);
      // Any other version aborts with a ProtocolException whose message ends with the version
      // number read.
      if (version != 3) {
        short seed = (short) (RandomSource.nextInt() ^ 0xffffddbd);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
          int ch = reader.nextChar();
          CharMapper mapper = CharMapper.forChar(ch);
          codes[index] = mapper.charOf(seed + seed + seed + index + mapper.codeOf(ch));
          index++;
        }
        throw new ProtocolException(new StringBuilder().append(new String(codes, 0, index)).append(version).toString());
      }
      switch (type) {
        case 1:
          readHeaders(handler, flags, length);
          return true;

        case 2:
          readContinuation(handler, flags, length);
          return true;

        case 3:
          readRstStream(handler, flags, length);
          return true;

        case 4:
          readSettings(handler, flags, length);
          return true;

        case 6:
          readPing(handler, flags, length);
          return true;

        case 7:
          readGoAway(handler, flags, length);
          return true;

        case 8:
          readData(handler, flags, length);
          return true;

        case 9:
          readWindowUpdate(handler, flags, length);
          return true;

        // Unknown types are skipped by their length so the next call starts at the following frame
        // header.
        default:
          source.skip(length);
          return true;
      }
    } else {
      // For a data frame the handler receives the source and must read exactly length bytes
      // itself, since nothing here skips the payload; flag bit 0 marks the last frame of the
      // stream.
      int streamId = w1 & 0x7fffffff;
      boolean inFinished = (flags & 1) != 0;
      handler.onData(inFinished, streamId, this.source, length);
      return true;
    }
  }

  @Override
  public void flush() {}

  /**
   * Handles type 8 as a push promise: a 31-bit stream id, then length minus 4 bytes of header
   * block; no promised stream id is read, so -1 is passed.
   */
  private void readData(FrameHandler handler, int flags, int length) throws IOException {
    int streamId = source.readInt() & 0x7fffffff;
    int promisedStreamId = -1;
   
    handler.onHeaders(false, false, streamId, promisedStreamId, hpackReader.readList(length - 4),
        FrameTypes.PUSH_PROMISE);
  }

  private void readSettings(FrameHandler handler, int flags, int length) throws IOException {
    int numberOfEntries = source.readInt();
    // The payload is a 4-byte count plus 8 bytes per entry, so for example 2 entries need length
    // 20; any mismatch throws before entries are read.
    if (length != 4 + 8 * numberOfEntries) {
      short seed = (short) (SeedGenerator2.nextInt() ^ 0x1dec);
      short offset = (short) (SeedGenerator2.nextInt() ^ 0x19ea);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");
      int index = 0;
      while (reader.hasNext()) {
        int ch = reader.nextChar();
        CharMapper mapper = CharMapper.forChar(ch);
        codes[index] = mapper.charOf(mapper.codeOf(ch) - (seed + index) + offset);
        index++;
      }
      throw newIoException(new String(codes, 0, index), length, numberOfEntries);
    }

    IndexedFlags settings = new IndexedFlags();
    for (int i = 0; i < numberOfEntries; i++) {
      
      // Each entry packs 8 flag bits above a 24-bit id, followed by a 32-bit value, and
      // IndexedFlags stores them by id.
      int settingsWord1 = source.readInt(); 
      int id = settingsWord1 & 0xffffff;
      int idFlags =  (0xff000000 & settingsWord1)>>>24;
      int value = source.readInt();
      settings.setSlot(id, idFlags, value);
    }
    
    // Flag bit 0 tells the handler to drop previously stored settings before applying these.
    boolean clearPrevious = (flags & 1) != 0;
    handler.onSettings(clearPrevious, settings);
  }


  private void readPing(FrameHandler handler, int flags, int length) throws IOException {
    if (length != 4) throw newIoException(StringDecryptor.decryptInvert("", (short) (SeedGenerator2.nextInt() ^ 0x140b)), length);
    int id = source.readInt();
    // A ping id whose parity matches this side counts as an acknowledgment: a client gets ack true
    // for odd ids such as 1, a server for even ids such as 2.
    boolean ack = client == ((id & 1) == 1); 
    handler.onPing(ack, id, 0);
  }

  /**
   * Expects exactly 8 bytes: the last stream id masked to 31 bits, then an error code that must
   * map through CacheEvent.fromCode; an unknown code throws IOException carrying the raw number.
   */
  private void readGoAway(FrameHandler handler, int flags, int length) throws IOException {
    if (length != 8) throw newIoException(StringDecryptor.decryptSwap("", (short) (RandomSource2.nextRandomInt() ^ 0x5af8)), length);
    int lastStreamId = source.readInt() & 0x7fffffff;
    int errorCodeInt = source.readInt();
    CacheEvent errorCode = CacheEvent.fromCode(errorCodeInt);
    if (errorCode == null) {
      short seed = (short) (RandomSource.nextInt() ^ 0xfffffbc6);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");
      int index = 0;
      while (reader.hasNext()) {
        int ch = reader.nextChar();
        CharMapper mapper = CharMapper.forChar(ch);
        codes[index] = mapper.charOf(seed + index + mapper.codeOf(ch));
        index++;
      }
      throw newIoException(new String(codes, 0, index), errorCodeInt); 
    }
    // No debug data is read here, so an empty ByteString is passed.
    handler.onStreamError(lastStreamId, errorCode, ByteString.EMPTY);
  }

  private void readWindowUpdate(FrameHandler handler, int flags, int length) throws IOException {
    if (length != 8) throw newIoException(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffc0d0)), length);
    int w1 = source.readInt();
    int w2 = source.readInt();
    int streamId = w1 & 0x7fffffff;
    // Masking to 31 bits keeps the increment between 0 and 2147483647, and zero is rejected below.
    long increment = w2 & 0x7fffffff;
    if (increment == 0) {
      short seed = (short) (SeedGenerator.seedInt() ^ 0xffffb410);
      short offset = (short) (SeedGenerator.seedInt() ^ 0xffffcf31);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");
      int index = 0;
      while (reader.hasNext()) {
        int ch = reader.nextChar();
        CharMapper mapper = CharMapper.forChar(ch);
        codes[index] = mapper.charOf(seed + index + mapper.codeOf(ch) - offset);
        index++;
      }
      throw newIoException(new String(codes, 0, index), increment);
    }
    handler.onWindowUpdate(streamId, increment);
  }
 
  /**
   * Layout is a 4-byte stream id, a 4-byte associated id and 2 skipped bytes, so the header block
   * is length minus 10. Flag bit 0 sets inFinished and bit 1 outFinished; the handler takes
   * outFinished first.
   */
  private void readHeaders(FrameHandler handler, int flags, int length) throws IOException {
    boolean inFinished = (flags & 1) != 0;
    boolean outFinished = (flags & 2) != 0;
    int streamId = source.readInt() & 0x7fffffff;
    int associatedStreamId = source.readInt() & 0x7fffffff;
    source.readShort();
     
    handler.onHeaders(outFinished, inFinished, streamId, associatedStreamId,
        hpackReader.readList(length - 10), FrameTypes.SYN_STREAM);
  }

  /**
   * Like readHeaders but with only a stream id ahead of the block, so the block is length minus 4
   * and -1 stands for the associated id.
   */
  private void readContinuation(FrameHandler handler, int flags, int length) throws IOException { 
    int streamId = source.readInt() & 0x7fffffff;    
    boolean inFinished = (flags & 1) != 0; 
    handler.onHeaders(false, inFinished, streamId, -1, hpackReader.readList(length - 4), FrameTypes.CONTINUATION);
  }

   
  /**
   * Like readGoAway, but the code is mapped with CacheEvent.fromErrorCode, a separate lookup from
   * the one goaway frames use.
   */
  private void readRstStream(FrameHandler handler, int flags, int length) throws IOException {
    if (length != 8) throw newIoException(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x2908), (short) (SeedGenerator2.nextInt() ^ 0x6f41)), length);
    int streamId = source.readInt() & 0x7fffffff;
    int errorCodeInt = source.readInt();
    CacheEvent errorCode = CacheEvent.fromErrorCode(errorCodeInt);
    if (errorCode == null) throw newIoException(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x1740), (short) (SeedGenerator2.nextInt() ^ 0x12dc)), errorCodeInt);
    handler.onRstStream(streamId, errorCode);
  }
  
  /**
   * Always throws. The IOException return type lets callers write throw newIoException(...) so the
   * compiler treats those paths as ending. MessageFormatter fills the given arguments into the
   * message.
   */
  private static IOException newIoException(String message, Object... args) throws IOException {
    throw new IOException(MessageFormatter.format(message, args));
  }

  /**
   * Closing delegates to the header decoder built over the same source.
   */
  @Override public void close() throws IOException {
    hpackReader.close();
  }

}
