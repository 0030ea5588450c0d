package app.ui;

/** Another name of BitwiseMath, with the names of its sum that some callers use. */
public class IntArith extends BitwiseMath {

    public static int plus(int a, int b) {
        return add(a, b);
    }

    public static int sum(int a, int b) {
        return add(a, b);
    }
}
