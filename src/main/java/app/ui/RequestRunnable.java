/*
 * Named task that writes an HTTP/2 stream through the connection's DiskCache. If the write throws
 * IOException, it logs a message at level 4 through the TLS platform, followed by the connection's
 * description and the exception. It then tries to reset the stream with FAILURE and ignores any
 * IOException from that reset.
 */
package app.ui;

import java.io.IOException;

public class RequestRunnable extends NamedRunnable {
    public final Http2Reader2 reader2;
    public final Http2Stream stream;

    public RequestRunnable(Http2Reader2 reader2, String s, Object[] objects, Http2Stream stream) {
        super(s, objects);
        this.reader2 = reader2;
        this.stream = stream;
    }

    @Override
    public void execute() {
        try {
            DiskCache
                    .forConnection(reader2.connection)
                    .write(stream);
        } catch (IOException e) {
            TlsPlatform platform = TlsPlatform.get();
            StringBuilder builder = new StringBuilder();
            // Decode the obfuscated string constant.
            short seed = (short) (SeedGenerator2.nextInt() ^ 0xc4b);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x4683);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted forward by the seed plus its index and back by the
                // offset to build the start of the log message.
                codePoints[length] = codec.fromOffset(seed + length + codec.toOffset(codePoint) - offset);
                length++;
            }
            platform.logPlatform(4,
                    builder.append(new String(codePoints, 0, length)).append(DiskCache.describe(reader2.connection)).toString(),
                    e);
            try {
                stream.sendReset(CacheEvent.FAILURE);
            } catch (IOException e1) {
            }
        }
    }
}
