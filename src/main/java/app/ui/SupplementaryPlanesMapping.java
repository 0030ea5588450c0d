package app.ui;

/**
 * Maps values in the supplementary code point range U+10000 to U+10FFFF.
 */
public final class SupplementaryPlanesMapping extends CodeTable {

    // First supplementary code point
    private static final int supplementaryStart = 0x10000;

    // Number of code points in the supplementary range
    private static final int planeSize = 1 << 20;

    // Exclusive upper bound of the supplementary range
    private static final int maxCodePoint = supplementaryStart + planeSize;

    /**
     * @param value a code point
     * @return the offset of the code point from the start of the supplementary range
     */
    @Override
    public int encodedWidth(int value) {
        return value - supplementaryStart;
    }

    /**
     * @param value an offset, wrapped into the range size
     * @return the supplementary code point at that offset
     */
    @Override
    public int decodedWidth(int value) {
        int v = value % planeSize;
        if (v < 0) {
            v += planeSize;
        }
        return v + supplementaryStart;
    }

    /**
     * @return the number of code points in the supplementary range
     */
    @Override
    public int maxWidth() {
        return planeSize;
    }

    /**
     * @param value the code point to check
     * @return true if the value lies in the supplementary range
     */
    @Override
    public boolean isWide(int value) {
        return value >= supplementaryStart && value < maxCodePoint;
    }
}
