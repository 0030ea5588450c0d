package app.ui;

public class BitwiseMath {
    public static int addBitwise(int x, int y) {
        while (y != 0) {
            // common bits can be carried, so '&' operation is used.
            // x&y is carry bits which need shift to higher side, hence << 1 is used
            int carry = (x & y) << 1;

            // sum of bits of x and y without the carry
            x = x ^ y;

            y = carry;
        }
        return x;

    }


    public static int addAndOr(int x, int y) {
        // (x & y) + (x | y) equals x + y
        return (x & y) + (x | y);
    }
    public static int add(int a, int b) {
        return a + b;
    }

    // Other names of add that callers use.

    public static int plus(int a, int b) {
        return add(a, b);
    }

    public static int sum(int a, int b) {
        return add(a, b);
    }

}
