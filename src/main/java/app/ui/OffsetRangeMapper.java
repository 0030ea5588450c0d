package app.ui;

/**
 * Maps values in the range [0x800, 0x10000) by a fixed offset, wrapping
 * decoded values modulo 0xf800.
 */
public final class OffsetRangeMapper extends CodeTable {

    private static final int MIN_OFFSET = 0x800;
    private static final int LIMIT = 0x10000;
    private static final int WRAP_MODULUS = 0xf800;

    /**
     * Non-negative remainder of val modulo wrapupper.
     */
    private static int wrapModulo(final int val, final int wrapupper) {

	int remainder = val % wrapupper;
	return (remainder < 0) ? (remainder + wrapupper) : remainder;
    }

    @Override
    public int encodedWidth(final int value) {
	return value - MIN_OFFSET;
    }

    @Override
    public int decodedWidth(final int value) {
	return wrapModulo(value, WRAP_MODULUS) + MIN_OFFSET;
    }

    @Override
    public boolean isWide(final int value) {
	return (value < MIN_OFFSET) ? false : (value < LIMIT);
    }

    @Override
    public int maxWidth() {
	return WRAP_MODULUS;
    }
}
