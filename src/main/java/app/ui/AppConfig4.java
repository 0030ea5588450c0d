/*
 * Holds shared, mutable, static validation settings: a min and max length, a last value, two known
 * prefixes and a cached ConfigSnapshot, all read and written through static accessors. The static
 * initializer builds prefixA with StringCipher and builds prefixB and lastValue by walking code
 * points and remapping each through its GlyphMapper index. Pattern checks use
 * RegexConfig.VALIDATION or a caller-supplied regex. The setters do not check that the minimum
 * stays at or below the maximum.
 */
package app.ui;

import java.util.regex.Pattern;

public final class AppConfig4 {
    private static ConfigSnapshot snapshot = null;
    private static int smallestAllowedLength = 0;
    private static String lastValue = "";
    private static int largestAllowedLength = 0;
    private static String prefixB = "";
    private static String prefixA = "";

    static {
    // The two keys come from XORing RandomSource values with fixed constants, so the result
    // depends on what RandomSource returns at class load.
    prefixA = StringCipher.decryptSubtract("", (short)(RandomSource.nextInt() ^ 35791), (short)(RandomSource.nextInt() ^ 49998));
    short prefixShift = (short)(SeedGenerator2.nextInt() ^ 0x207d);
    // Sized by char length, which is never less than the code point count because a surrogate pair
    // takes two chars; only the first prefixLength slots are used.
    int[] prefixCodes = new int["".length()];
    CodePointCursor prefixCursor = new CodePointCursor("");
    int prefixLength = 0;
    while (prefixCursor.hasNext()) {
        int codePoint = prefixCursor.next();
        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
        // Moves each index forward by twice the shift plus the position, e.g. shift 5 at position
        // 2 adds 12.
        prefixCodes[prefixLength] = mapper.fromIndex(prefixShift + prefixShift + prefixLength + mapper.toIndex(codePoint));
        prefixLength++;
    }
    prefixB = new String(prefixCodes, 0, prefixLength);
    String previousLastValue = lastValue;
    short valueShift = (short)(SeedGenerator.seedInt() ^ 0xfffffb97);
    int[] valueCodes = new int["".length()];
    CodePointCursor valueCursor = new CodePointCursor("");
    int valueLength = 0;
    while (valueCursor.hasNext()) {
        int codePoint = valueCursor.next();
        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
        // Moves each index back by the shift plus the position, e.g. shift 3 at position 1
        // subtracts 4.
        valueCodes[valueLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (valueShift + valueLength));
        valueLength++;
    }
    lastValue = new String(valueCodes, 0, valueLength);
    }

    public static void setLastValue(String value) {
        lastValue = value;
    }

    public static boolean allValid(String val,
                           String b,
                           String c,
                           String d) {
        // All four are evaluated without short-circuiting; any null argument makes the result
        // false.
        boolean isa=isValidPattern(val);
        boolean isb= isValidPattern(b);
        boolean isc=  isValidPattern(c);
        boolean isd=  isValidPattern(d);
        return isa && isb && isc && isd;
    }

    public static void setMinLength(int value) {
        smallestAllowedLength = value;
    }

    public static int getMaxLength() {
        return largestAllowedLength;
    }

    public static boolean hasKnownPrefix(String value) {
        // A null value throws NullPointerException, since startsWith is called on it.
        return value.startsWith(prefixB) || value.startsWith(prefixA);
    }

    public static int getMinLength() {
        return smallestAllowedLength;
    }

    public static void setCachedRegex(ConfigSnapshot value) {
        // A null argument is ignored, so the previous snapshot stays in place.
        if (value != null) {
            snapshot = value;
        }

    }

    public static void setMaxLength(int value) {
        largestAllowedLength = value;
    }

    public static boolean isValidPattern(String value) {
        // matches requires the whole string to fit the pattern, not just a part of it.
        return value != null && value.matches(RegexConfig.VALIDATION.getPattern());
    }

    public static String getLastValue() {
        return lastValue;
    }

    public static boolean doesNotMatch(String regex, String value) {
        // Null gives false; otherwise true only when the entire value fails the regex.
        return value != null && !Pattern.matches(regex, value);
    }

    public static ConfigSnapshot getCachedRegex() {
        return snapshot;
    }
}
