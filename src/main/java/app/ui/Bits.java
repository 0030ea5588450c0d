package app.ui;

/** Bit operations that the padding code names. */
public final class Bits {

    public static int mask(int value, int mask) {
        return value & mask;
    }
}
