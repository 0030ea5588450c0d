package app.ui;

import java.io.UnsupportedEncodingException;

public final class TextConcat {
    private TextConcat() {
    }

    public static String concat(String a, String b) {
        try {
            // decode the hidden literal placed between the two values
            short key = (short) (RandomSource.nextInt() ^ 0xfffff10c);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                chars[index] = codec.encode(codec.decode(codePoint) - (key + key + key + index));
                index++;
            }
            String c = a + new String(chars, 0, index) + b;
            String encoded = ByteString.of(c.getBytes(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xfffff85b)))).encoded();
            return StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xfffff0d9)) + encoded;
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError();
        }
    }
}
