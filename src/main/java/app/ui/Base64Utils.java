/*
 * Offers static Base64 helpers around one shared Base64Codec2. The array and string forms encode
 * or decode the whole input into a ByteArrayOutputStream, which is sized up front from the input
 * length. The stream forms write straight to a caller's OutputStream. The array and string forms
 * turn any IOException from the codec into an unchecked RuntimeException, whose message is a built
 * prefix followed by the original exception. The stream forms let the IOException propagate to the
 * caller.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Utils {
    /**
     * One codec instance serves every call, so its methods must not keep per-call state if calls
     * can overlap.
     */
    private static final Base64Codec2 encoder = new Base64Codec2();

    public static byte[] encode(byte[] data) {
        // Encoded output is four characters per three-byte group, rounded up, so 5 bytes give
        // (5+2)/3*4 = 8. This is only an initial capacity, and the stream grows if the codec
        // writes more.
        int sz = (data.length + 2) / 3 * 4;
        ByteArrayOutputStream bo = new ByteArrayOutputStream(sz);
        try {
            encoder.encode(data, 0, data.length, bo);
        } catch (IOException x) {
            throw new RuntimeException(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0xe83)) + x);
        }
        return bo.toByteArray();
    }

    public static byte[] decode(String s) {
        // Decoded size estimate is 3 bytes per 4 characters, so 8 chars give 6; padding can make
        // the real output smaller.
        int sz = (s.length() / 4) * 3;
        ByteArrayOutputStream bo = new ByteArrayOutputStream(sz);
        try {
            encoder.decode(s, bo);
        } catch (IOException x) {
            throw new RuntimeException(StringDecryptor.decryptCompact("", (short) (RandomSource2.nextRandomInt() ^ 0x5ff7)) + x);
        }
        return bo.toByteArray();
    }

    public static byte[] decode(byte[] data) {
        int sz = (data.length / 4) * 3;
        ByteArrayOutputStream bo = new ByteArrayOutputStream(sz);
        try {
            encoder.decode(data, 0, data.length, bo);
        } catch (IOException x) {
            StringBuilder builder = new StringBuilder();
            short seed = (short) (SeedGenerator2.nextInt() ^ 0xfe8);
            // Decode the obfuscated error message
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharShifter shifter = CharShifter.forChar(ch);
                // Each character code is shifted down by twice the seed plus its position, so the
                // same input char yields a different output at each index.
                chars[index] = shifter.charOf(shifter.codeOf(ch) - (seed + seed + index));
                index++;
            }
            throw new RuntimeException(builder.append(new String(chars, 0, index)).append(x).toString());
        }
        return bo.toByteArray();
    }

    /**
     * Returns whatever count the codec reports, and passes any IOException through unchanged.
     */
    public static int decode(String s, OutputStream os) throws IOException {
        return encoder.decode(s, os);
    }

    public static int encode(byte[] data, int off, int len, OutputStream os) throws IOException {
        return encoder.encode(data, off, len, os);
    }

    public static int encode(byte[] data, OutputStream os) throws IOException {
        return encoder.encode(data, 0, data.length, os);
    }
}
