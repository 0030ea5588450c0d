/*
 * Maps integers onto the cyclic range 1 to 127 and offsets values back by one.
 */
package app.ui;

public final class CyclicIdRange extends CodeTable {
    private static final int MAX = 127;
    private static final int MIN = 1;
    private static final int LIMIT = MAX + MIN;

    public CyclicIdRange() {
        super();
    }

    @Override
    public int encodedWidth(int value) {
        return value - MIN;
    }

    // Wraps any value into the range [1, 127]
    @Override
    public int decodedWidth(int value) {
        // Java's % keeps the sign, so negative remainders get 128 added; for example 0 gives 1,
        // 128 gives 2, and -1 gives 127.
        return value % MAX < 0 ? value % MAX + MAX + MIN : value % MAX + MIN;
    }

    @Override
    public int maxWidth() {
        return MAX;
    }

    @Override
    public boolean isWide(int value) {
        // LIMIT is 128, so values 1 through 127 inclusive pass.
        return value >= MIN && value < LIMIT;
    }
}
