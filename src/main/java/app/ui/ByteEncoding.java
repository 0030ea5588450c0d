/*
 * Static helpers that all delegate to one shared HexCodec2. The methods returning byte[] collect
 * the codec's output in an in-memory ByteArrayOutputStream and return its bytes. The methods
 * taking an OutputStream return the codec's int result and let IOException propagate. Despite
 * their names, encode2 and decode call decodeString, and encode4 calls decodeBytes. When an
 * IOException hits a byte[] method, it becomes a RuntimeException whose message is a runtime-built
 * prefix followed by the exception's text.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ByteEncoding {
    /**
     * Assigned once in the static block; every method below goes through this single instance.
     */
    private static final HexCodec2 encoder;

    static {
        encoder = new HexCodec2();
    }

    /**
     * Writes length bytes of data starting at offset into a fresh stream. encode is the only
     * caller and passes 0 and data.length, so the whole array is encoded.
     */
    private static byte[] handlerRequest(byte[] data, int offset, int length) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            ByteEncoding.encoder.encode(data, offset, length, ((OutputStream)output));
        }
        catch(IOException e) {
            // The message prefix is built code point by code point: each one is mapped by
            // CharMapper, lowered by twice the key plus its index, and turned back into a
            // character.
            StringBuilder builder = new StringBuilder();
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x72c8);
            int[] codePoints = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codePoints[index] = mapper.toChar(mapper.toValue(codePoint) - (shift + shift + index));
                index++;
            }
            builder.append(new String(codePoints, 0, index));
            builder.append(e);
            throw new RuntimeException(builder.toString());
        }

        // Reached only when the codec threw nothing. toByteArray copies out every byte written to
        // the stream.
        return output.toByteArray();
    }

    public static byte[] encode(byte[] data) {
        // A null array throws NullPointerException on data.length before the codec is reached.
        return ByteEncoding.handlerRequest(data, 0, data.length);
    }

    public static int encode2(String text, OutputStream output) throws IOException {
        // The codec's int result is passed through. Unlike decode, an IOException reaches the
        // caller unwrapped.
        return ByteEncoding.encoder.decodeString(text, output);
    }

    public static int encode3(byte[] data, int offset, int length, OutputStream output) throws IOException {
        return ByteEncoding.encoder.encode(data, offset, length, output);
    }

    /**
     * Reads the whole input array through the codec's decodeBytes, even though the method is named
     * encode4.
     */
    public static byte[] encode4(byte[] data) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            ByteEncoding.encoder.decodeBytes(data, 0, data.length, ((OutputStream)output));
        }
        catch(IOException e) {
            StringBuilder builder = new StringBuilder();
            short shift = (short) (SeedGenerator2.nextInt() ^ 0x7f27);
            int[] codePoints = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // Here the key is added three times plus the index, where handlerRequest subtracts
                // it twice.
                codePoints[index] = mapper.toChar(shift + shift + shift + index + mapper.toValue(codePoint));
                index++;
            }
            builder.append(new String(codePoints, 0, index));
            builder.append(e);
            throw new RuntimeException(builder.toString());
        }

        return output.toByteArray();
    }

    public static int encode5(byte[] data, OutputStream output) throws IOException {
        // Whole-array form of encode3, with offset 0 and length data.length.
        return ByteEncoding.encoder.encode(data, 0, data.length, output);
    }

    /**
     * Wraps errors the same way as encode4, but for text input; the message prefix comes from
     * StringDecoder.unscramble.
     */
    public static byte[] decode(String text) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            ByteEncoding.encoder.decodeString(text, ((OutputStream)output));
        }
        catch(IOException e) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.unscramble("", (short) (RandomSource.nextInt() ^ 0xffffacbb)));
            builder.append(e);
            throw new RuntimeException(builder.toString());
        }

        return output.toByteArray();
    }
}
