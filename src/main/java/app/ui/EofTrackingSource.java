/*
 * Reads a response body from the codec's pipe source and remembers when the end of the stream is
 * reached, so later reads return -1 without touching the source. Reaching the end calls
 * closeInternal(true); closing before the end calls closeInternal(false). The inherited closed
 * flag makes a second close do nothing and makes a read after close throw.
 */
package app.ui;

import java.io.IOException;

public class EofTrackingSource extends AbstractStreamHandle {

    private boolean eof;
    public final HttpWireCodec source;

    private EofTrackingSource(HttpWireCodec codec) {
        super(codec, null);
        this.source = codec;
    }

    public EofTrackingSource(HttpWireCodec codec, AccessorMarker marker) {
        this(codec);
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        // A negative byte count is rejected; the exception message ends with the count given.
        if (byteCount < 0) {
            throw new IllegalArgumentException(StringDecoder.decodeTwoKey("", (short) (SeedSource.value() ^ 0x69ae), (short) (SeedSource.value() ^ 0x163f)) + byteCount);
        } else if (closed) {
            short key = (short) (MaskSource.value() ^ 0xffffe693);
            short offset = (short) (MaskSource.value() ^ 0xffffc08c);
            int[] codes = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (key + count) + offset);
                count++;
            }
            throw new IllegalStateException(new String(codes, 0, count));
        } else if (this.eof) {
            return -1;
        } else {
            long read = HttpWireCodec.getPipeSource(this.source).read(sink, byteCount);
            // Any count other than -1, including 0, is passed back as is.
            if (read != -1) {
                return read;
            }
            // eof is set first, so the next read returns -1 early and closeInternal(true) runs
            // only once on this path.
            this.eof = true;
            closeInternal(true);
            return -1;
        }
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }

        // If the body was read to the end, closeInternal already ran from read, so it is not
        // called a second time.
        if (!this.eof) {
            closeInternal(false);
        }
        closed = true;
    }
}
