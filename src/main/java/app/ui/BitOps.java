package app.ui;

public class BitOps {
    // Computes a | b through complements, since -1 - x == ~x.
    public static int orComplement(int a, int b) {
        return -1 - (-1 - a & -1 - b);
    }

    public static int or(int a, int b) {
        return (a | b);
    }
}
