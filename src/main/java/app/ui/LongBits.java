/*
 * Combines two long values bitwise, so each set bit of either input is set in the result.
 */
package app.ui;

public class LongBits {
    public static long or(long a, long b) {
        return a | b;
    }

}
