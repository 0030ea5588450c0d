/*
 * Defines constants. The static initializer assigns each of the three final keys exactly once:
 * KEY_SECONDARY and KEY_PRIMARY by remapping each code point through its GlyphMapper index, and
 * KEY_TERTIARY through StringCipher.decryptShift.
 */
package app.ui;

public final class AppConstants5 {
    public static final int VERSION_CODE = 1;
    public static final String KEY_SECONDARY;
    public static final String KEY_PRIMARY;
    public static final String KEY_TERTIARY;
    public static final boolean FLAG_DISABLED = false;
    public static final boolean FLAG_ENABLED = false;

    static {
        short secondaryShift = (short)(SeedGenerator2.nextInt() ^ 0x657e);
        int[] secondaryCodes = new int["".length()];
        CodePointCursor secondaryCursor = new CodePointCursor("");
        int secondaryLength = 0;
        while (secondaryCursor.hasNext()) {
            int codePoint = secondaryCursor.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Subtracts twice the shift plus the position, e.g. shift 4 at position 1 moves the
            // index back by 9.
            secondaryCodes[secondaryLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (secondaryShift + secondaryShift + secondaryLength));
            secondaryLength++;
        }
        KEY_SECONDARY = new String(secondaryCodes, 0, secondaryLength);
        short primaryShift = (short)(SeedGenerator2.nextInt() ^ 0x6509);
        int[] primaryCodes = new int["".length()];
        CodePointCursor primaryCursor = new CodePointCursor("");
        int primaryLength = 0;
        while (primaryCursor.hasNext()) {
            int codePoint = primaryCursor.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Adds the shift plus the position once, e.g. shift 4 at position 1 moves the index
            // forward by 5.
            primaryCodes[primaryLength] = mapper.fromIndex(primaryShift + primaryLength + mapper.toIndex(codePoint));
            primaryLength++;
        }
        KEY_PRIMARY = new String(primaryCodes, 0, primaryLength);
        KEY_TERTIARY = StringCipher.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x5719));
    }

}
