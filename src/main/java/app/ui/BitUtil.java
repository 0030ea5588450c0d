package app.ui;

/**
 * Utilities for bitwise operations.
 */
public class BitUtil {

    /**
     * Generates an int result equal to the exclusive or of supplied values a and b.
     *
     * signature: (a & ~b) | (~a & b)
     */
    public static int xorViaAndOr(int a, int b) {
        return (a & ~b) | (~a & b);
    }

    /**
     * Generates an int result equal to the exclusive or of supplied values a and b.
     *
     * signature:  (a | b) & (~a | ~b)
     */
    public static int xorViaOrAnd(int a, int b) {
        return (a | b) & (~a | ~b);
    }

    /**
     * Generates an int result equal to the exclusive or of supplied values a and b.
     */
    public static int xor(int a, int b) {
        return a ^ b;
    }
}
