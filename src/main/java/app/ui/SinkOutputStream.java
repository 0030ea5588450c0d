/*
 * Adapts a RealBufferedSink to OutputStream. Each write copies bytes into the sink's buffer and
 * then calls emit, and close and flush pass through to the sink. Once the sink is closed, writes
 * fail with IOException while flush does nothing.
 */
package app.ui;

import java.io.IOException;
import java.io.OutputStream;

public class SinkOutputStream extends OutputStream {
    public final RealBufferedSink sink;

    public SinkOutputStream(RealBufferedSink sink) {
        this.sink = sink;
    }

    @Override
    public void close() throws IOException {
        this.sink.close();
    }

    @Override
    public void flush() throws IOException {
        // Flushing a closed sink is skipped rather than failing, so close followed by flush raises
        // no error.
        if (!this.sink.closed) {
            this.sink.flush();
        }
    }

    @Override
    public String toString() {
        // Appends the sink's text form, then a suffix built from CodePointReader and CharMapper.
        StringBuilder append = new StringBuilder().append(this.sink);
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff9462);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffac04);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            chars[count] = mapper.fromValue(key + count + mapper.toValue(codePoint) - offset);
            count++;
        }
        return append.append(new String(chars, 0, count)).toString();
    }

    @Override
    public void write(int i) throws IOException {
        // Checked before touching the buffer, so no byte is buffered after close.
        if (this.sink.closed) {
            throw new IOException(StringDecoder.decodeKeyed("", (short) (SeedGenerator2.nextInt() ^ 0x6955)));
        }
        // Only the low 8 bits of i are kept; for example 0x1FF is written as 0xFF.
        this.sink.buffer.writeByte((byte) i);
        // emit follows every write, the single-byte one and the array one alike.
        this.sink.emit();
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) throws IOException {
        // Same closed check as the single-byte write, with its own runtime-built message.
        if (this.sink.closed) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x30c9);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                chars[count] = mapper.fromValue(key + key + key + count + mapper.toValue(codePoint));
                count++;
            }
            String str = new String(chars, 0, count);
            throw new IOException(str);
        }
        // Copies byteCount bytes of data starting at offset into the sink buffer, then emits as
        // the single-byte write does.
        this.sink.buffer.writeByteRange(data, offset, byteCount);
        this.sink.emit();
    }
}
