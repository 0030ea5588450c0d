/*
 * A class that cannot be instantiated. Its getTag builds a new string on each call by shifting
 * every code point of a source string through the GlyphCodec matched to that code point.
 */
package app.ui;

/**
 *
 * Class to hold string constants.
 *
 */
public final class StringConstants2 {

    // /CHECKSTYLE:OFF- FAC
    private StringConstants2() {

    }

    public static String getTag() {

        final short mask = (short) (SaltSeed.value() ^ 0xffff82e3);
        final short offset = (short) (SaltSeed.value() ^ 0xffffa1cc);
        final int[] decoded = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextCodePoint();
            final GlyphCodec codec = GlyphCodec.of(codePoint);
            // The shift depends on the index: position 0 moves by offset − mask, position 1 by
            // offset − mask − 1, and so on.
            decoded[index] = codec.encode(codec.decode(codePoint) - (mask + index) + offset);
            index++;
        }
        return new String(decoded, 0, index);
    }

}
