/*
 * Wraps another ByteSink2 so that each write chunk, flush and close runs between timeout.enter and
 * timeout.throwIfReached. write checks the requested count against the source size and then sends
 * it in chunks sized from buffer segments, capped at the remaining count and ending once 65536
 * bytes are reached. An IOException from the delegate is passed to exitWithCause, and what it
 * returns is thrown instead. buffer() returns the timeout itself.
 */
package app.ui;

import java.io.IOException;

public class TimeoutSink implements ByteSink2 {
    public final DeadlineTimeout timeout;
    public final ByteSink2 delegate;

    public TimeoutSink(DeadlineTimeout timeout, ByteSink2 delegate) {
        this.timeout = timeout;
        this.delegate = delegate;
    }

    @Override
    public Timeout buffer() {
        return timeout;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        ByteUtils2.checkBounds(source.size, 0L, byteCount);

        while (byteCount > 0) {
            long toWrite = 0L;
            // The chunk grows by segment sizes until it reaches 65536 or covers byteCount; for
            // example, byteCount 1000 with an 8192-byte head segment gives toWrite 1000 on the
            // first pass.
            for (BufferSegment segment = source.head; toWrite < 65536L; segment = segment.next) {
                int segmentSize = source.head.limit - source.head.pos;
                toWrite += segmentSize;
                if (toWrite >= byteCount) {
                    toWrite = byteCount;
                    break;
                }
            }

            // threw stays true unless the delegate call returns normally, so throwIfReached
            // receives true only after a successful write.
            boolean threw = true;
            timeout.enter();
            try {
                delegate.write(source, toWrite);
                threw = false;
            } catch (IOException e) {
                throw timeout.exitWithCause(e);
            } finally {
                timeout.throwIfReached(!threw);
            }
            // Only the chunk just sent is subtracted, so the loop ends once exactly byteCount
            // bytes have been passed on.
            byteCount -= toWrite;
        }
    }

    @Override
    public void flush() throws IOException {
        // Same enter, try and throwIfReached pattern as write, applied once around delegate.flush.
        boolean threw = true;
        timeout.enter();
        try {
            delegate.flush();
            threw = false;
        } catch (IOException e) {
            throw timeout.exitWithCause(e);
        } finally {
            timeout.throwIfReached(!threw);
        }
    }

    @Override
    public void close() throws IOException {
        // Same pattern as flush, wrapped around delegate.close.
        boolean threw = true;
        timeout.enter();
        try {
            delegate.close();
            threw = false;
        } catch (IOException e) {
            throw timeout.exitWithCause(e);
        } finally {
            timeout.throwIfReached(!threw);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Decode the label prefix at runtime.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffbf4a);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffea71);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            codes[index] = transform.encode(transform.decode(codePoint) - (key + index) - offset);
            index++;
        }
        // The label is a decoded prefix, then the delegate's own toString, then a decoded suffix.
        sb.append(new String(codes, 0, index)).append(delegate);
        String part3 = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x29a3), (short) (SeedGenerator2.nextInt() ^ 0x2097));
        sb.append(part3);
        return sb.toString();
    }
}
