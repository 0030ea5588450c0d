package app.ui;

/**
 * Abstract table with three shared implementations, one of which is chosen by {@link #forWidth(int)}.
 */
public abstract class CodeTable {
    public static final CodeTable plain = new CyclicIdRange();
    public static final CodeTable narrow = new CircularIndexMapper();
    public static final CodeTable wide = new OffsetRangeMapper();

    /**
     * Picks a table from the bits set in the given value.
     */
    public static CodeTable forWidth(final int encodedLength) {
        if ( 0 == encodedLength ) {
            return narrow;
        }
        if (0 != (encodedLength & 0xf800)) {
            return wide;
        }
        if (0 != (encodedLength & 0x780)) {
            return narrow;
        }
        return plain;
    }

    public abstract int encodedWidth(final int characterCount);

    public abstract int maxWidth();

    public abstract int decodedWidth(final int encodedCount);

    public abstract boolean isWide(final int codePoint);
}
