/*
 * Three equivalent bitwise AND forms: direct &, De Morgan on complements, and x + y minus x | y.
 */
package app.ui;

public class BitOps2 {
    public static int bitAnd(int x, int y) {
        return x & y;
    }

    public static int bitAndViaOr(int x, int y) {
        return (-1) - ((-1 - x) | (-1 - y));
    }

    public static int bitAndViaSum(int x, int y) {
        return x + y - (x | y);
    }
}
