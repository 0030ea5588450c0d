/*
 * Holds shared UI constants. The logging flag, the empty strings and the invalid id are
 * compile-time values. The two tag strings are built once, when the class initializes.
 */
package app.ui;

public final class AppConstants4 {
    public static final boolean ENABLE_LOGGING = false;
    public static final String EMPTY_TEXT = "";
    public static final String EMPTY_LABEL = "";
    public static final int INVALID_ID = -1;
    public static final String TAG_PREFIX;
    public static final String TAG_SUFFIX;

    static {
        // The key is a RandomSource value XOR-ed with a constant, and the short cast keeps its low
        // 16 bits. Each prefix code point is then raised by the key plus its position, so position
        // 0 moves by key and position 1 by key + 1.
        short prefixKey = (short) (RandomSource.nextInt() ^ 0xffffc264);
        int[] prefixCodePoints = new int["".length()];
        CodePointCursor prefixCursor = new CodePointCursor("");
        int prefixIndex = 0;
        while (prefixCursor.hasNext()) {
            int codePoint = prefixCursor.next();
            CharTransform transform = CharTransform.of(codePoint);
            prefixCodePoints[prefixIndex] = transform.fromValue(prefixKey + prefixIndex + transform.toValue(codePoint));
            prefixIndex++;
        }
        TAG_PREFIX = new String(prefixCodePoints, 0, prefixIndex);
        // The suffix runs the other way: each value is lowered by the key plus its position.
        short suffixKey = (short) (RandomSource2.nextRandomInt() ^ 0x1911);
        int[] suffixCodePoints = new int["".length()];
        CodePointCursor suffixCursor = new CodePointCursor("");
        int suffixIndex = 0;
        while (suffixCursor.hasNext()) {
            int codePoint = suffixCursor.next();
            CharTransform transform = CharTransform.of(codePoint);
            suffixCodePoints[suffixIndex] = transform.fromValue(transform.toValue(codePoint) - (suffixKey + suffixIndex));
            suffixIndex++;
        }
        TAG_SUFFIX = new String(suffixCodePoints, 0, suffixIndex);
    }
}
