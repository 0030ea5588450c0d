/*
 * Abstract request body: subclasses give a media type and write themselves to a ByteSink. Static
 * factories wrap a file, a byte range, a ByteString or a String.
 */
package app.ui;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class RequestBody {

    /**
     * -1 means the length is unknown; subclasses override this to report the real size.
     */
    public long contentLength() throws IOException {
        return -1;
    }

    public static RequestBody create(final MediaType contentType, final File file) {
        // A null file fails here with a NullPointerException instead of failing later when the
        // body is written.
        if (file == null) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffa48e);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable table = CharTable.of(codePoint);
                codePoints[length] = table.fromIndex(key + key + length + table.toIndex(codePoint));
                length++;
            }
            throw new NullPointerException(new String(codePoints, 0, length));
        }

        return new FileRequestBody(contentType, file);
    }
    public static RequestBody create(final MediaType mediaType, final byte[] content, final int offset, final int byteCount) {
        if (content == null) {
            throw new NullPointerException(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffff11d), (short) (SeedGenerator.seedInt() ^ 0xffffbaa6)));
        }
        // offset and byteCount are checked against content.length before the body is built.
        MessageFormatter.checkOffsetAndCount(content.length, offset, byteCount);

        return new ByteArrayRequestBody(mediaType, byteCount, content, offset);
    }
    public static RequestBody create(final MediaType mediaType, final byte[] content) {
        // Covers the whole array; a null array throws on content.length before the null check in
        // the range factory.
        return RequestBody.create(mediaType, content, 0, content.length);
    }

    public static RequestBody create(MediaType mediaType, final ByteString content) {
        return new StreamBody(mediaType, content);
    }
    /**
     * With no media type, UTF-8 is used and the type stays null. With a type that names no
     * charset, UTF-8 is used and the type is re-parsed with a suffix added, so the sent type
     * matches the encoding.
     */
    public static RequestBody create(MediaType contentType, String content) {
        Charset charset = MessageFormatter.UTF_8;
        if (contentType != null) {
            charset=contentType.charset();
            if (charset == null) {
                charset = MessageFormatter.UTF_8;
                short key = (short) (RandomSource.nextInt() ^ 0xffff9dcf);
                short offset = (short) (RandomSource.nextInt() ^ 0xffffb8ec);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharTable table = CharTable.of(codePoint);
                    codePoints[length] = table.fromIndex(table.toIndex(codePoint) - (key + length) - offset);
                    length++;
                }
                contentType = MediaType.parse(contentType + new String(codePoints, 0, length));
            }
        }
        byte[] bytes = content.getBytes(charset);
        return RequestBody.create(contentType, bytes);
    }

    abstract public void writeTo(ByteSink sink) throws IOException;
    abstract public MediaType contentType();
}
