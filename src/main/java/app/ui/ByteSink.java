/*
 * Declares a byte writer whose write methods return the sink itself, so calls can be chained. It
 * writes numbers in several forms, strings in a given charset or a given range, raw byte arrays,
 * Buffer2 contents, ByteString values and data from a ReadableChannel. It also exposes its
 * Buffer2, a Timeout and an OutputStream view of the sink. Most write methods declare IOException,
 * so callers must handle failures mid-chain.
 */
package app.ui;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public interface ByteSink extends ByteSink2 {
    OutputStream openOutputStream();

    ByteSink writeUtf8(String str) throws IOException;

    ByteSink writeDecimalLong(long j) throws IOException;

    ByteSink writeByte(int i) throws IOException;

    Buffer2 getBuffer();

    Timeout timeout();

    ByteSink writeBuffer(Buffer2 source, long byteCount) throws IOException;

    ByteSink writeHexLong(long j) throws IOException;

    ByteSink writeStringRange(String str, int i, int i2, Charset charset) throws IOException;

    ByteSink writeLongLe(long j) throws IOException;

    ByteSink emitCompleteSegments() throws IOException;

    ByteSink writeIntLe(int i) throws IOException;

    ByteSink writeBytes(byte[] bArr) throws IOException;

    ByteSink writeByteRange(byte[] bArr, int i, int i2) throws IOException;

    @Override
    void flush() throws IOException;

    ByteSink writeSource(ReadableChannel readableChannel, long j) throws IOException;

    ByteSink writeShortLe(int i) throws IOException;

    ByteSink emit() throws IOException;

    ByteSink writeStringSegment(String str, int i, int i2) throws IOException;

    /**
     * Unlike the chained writers, this returns a long count rather than the sink.
     */
    long readAllFrom(ReadableChannel readableChannel) throws IOException;

    ByteSink writeLong(long j) throws IOException;

    ByteSink writeShort(int i) throws IOException;

    ByteSink writeInt(int i) throws IOException;

    ByteSink writeStringCharset(String str, Charset charset) throws IOException;

    ByteSink writeFromSource(ByteString byteString) throws IOException;

    ByteSink writeDecimalInt(int i) throws IOException;
}
