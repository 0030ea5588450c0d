/*
 * Copies bytes from a segmented Buffer2 into a java.io.OutputStream and checks a Timeout before
 * each segment. write takes bytes from the head segment, advances its position and the buffer
 * size, and once a segment is used up it unlinks it and passes it to BufferPool.recycle. close and
 * flush go straight to the stream.
 */
package app.ui;

import java.io.IOException;
import java.io.OutputStream;

public final class ForwardingSink2 implements ByteSink2 {
  public final Timeout timeout;
  public final OutputStream stream;

  public ForwardingSink2(Timeout timeout, OutputStream stream) {
    this.timeout = timeout;
    this.stream = stream;
  }

  @Override public Timeout buffer() {
    return timeout;
  }

  @Override public void close() throws IOException {
    stream.close();
  }

  @Override public void flush() throws IOException {
    stream.flush();
  }

  @Override public void write(Buffer2 source, long byteCount) throws IOException {
    // The count is checked against source.size before any byte is written, so the loop below
    // relies on the segments holding at least byteCount bytes.
    ByteUtils2.checkBounds(source.size, 0, byteCount);
    while (byteCount > 0) {
      // The timeout is checked once per segment, not once per byte, so a single segment is written
      // in one stream call with no further check.
      timeout.throwIfReached();
      BufferSegment head = source.head;
      // Writes at most what the head segment holds: with 100 bytes requested and a segment
      // spanning pos 10 to limit 50, 40 bytes go out now and 60 are left for the next pass.
      int toWrite = (int) Math.min(byteCount, head.limit - head.pos);
      stream.write(head.data, head.pos, toWrite);

      // pos, byteCount and source.size all drop by the same amount, so the buffer's size always
      // matches what its segments still hold.
      head.pos += toWrite;
      byteCount -= toWrite;
      source.size -= toWrite;

      // A fully read segment is unlinked from the buffer before it is recycled, so source.head
      // never points at a segment already returned to the pool.
      if (head.pos == head.limit) {
        source.head = head.pop();
        BufferPool.recycle(head);
      }
    }
  }

  @Override public String toString() {
    // The returned text is the stream's own toString with a computed prefix before it and a
    // computed suffix after it.
    StringBuilder builder = new StringBuilder();
    short prefixShift = (short) (RandomSource2.nextRandomInt() ^ 0x5501);
    int[] prefixCodes = new int["jage#".length()];
    CharReader prefixReader = new CharReader("jage#");
    int prefixLength = 0;
    while (prefixReader.hasNext()) {
      int codePoint = prefixReader.nextCodePoint();
      CharMapper mapper = CharMapper.of(codePoint);
      prefixCodes[prefixLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (prefixShift + prefixShift + prefixShift + prefixLength));
      prefixLength++;
    }
    StringBuilder withStream = builder.append(new String(prefixCodes, 0, prefixLength)).append(stream);
    short suffixShift = (short) (RandomSource.nextInt() ^ 0xffffdec3);
    int[] suffixCodes = new int["\t".length()];
    CharReader suffixReader = new CharReader("\t");
    int suffixLength = 0;
    while (suffixReader.hasNext()) {
      int codePoint = suffixReader.nextCodePoint();
      CharMapper mapper = CharMapper.of(codePoint);
      suffixCodes[suffixLength] = mapper.fromIndex(suffixShift + suffixShift + suffixShift + suffixLength + mapper.toIndex(codePoint));
      suffixLength++;
    }
    return withStream.append(new String(suffixCodes, 0, suffixLength)).toString();
  }
}
