/*
 * Maps code points to widths by subtracting 127, and maps widths back by wrapping them into a
 * period of 1921 and adding 127; isWide is true for 0 and for 128 through 2047.
 */
package app.ui;

public final class CircularIndexMapper extends CodeTable {

    private static final int OFFSET = 127;
    private static final int LIMIT = 2048;
    private static final int PERIOD = 1921;

    @Override
    public int encodedWidth(int unicode) {
        if (unicode == 0) {
            return 0;
        }
        // For example, 128 maps to 1 and 2047 maps to 1920.
        return unicode - OFFSET;
    }

    @Override
    public int decodedWidth(int encoded) {
        int m = encoded % PERIOD;
        if (m == 0) {
            return 0;
        }
        // Java's remainder keeps the sign, so a negative input is shifted up: -1 % 1921 is -1,
        // plus 1921 gives 1920, plus 127 gives 2047. Any multiple of 1921 maps to 0.
        if (m < 0) {
            m += PERIOD;
        }
        return m + OFFSET;
    }

    @Override
    public int maxWidth() {
        return PERIOD;
    }

    @Override
    public boolean isWide(int unicode) {
        if (unicode < 0) {
            return false;
        }
        if (unicode <= 0) {
            return true;
        }
        if (unicode < 128) {
            return false;
        }
        if (unicode < LIMIT) {
            return true;
        }
        return false;
    }
}
