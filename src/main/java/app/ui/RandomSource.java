package app.ui;

public class RandomSource {

    public static long stateA = 8240037364028208997L;
    public static long stateB = 6091163830610503250L;
    public static boolean initialized = false;
    public static long cachedValue = 2L;
    public static Object lock = new Object();

    public static long rotateLeft(final long x, final int k) {
        return -1L - (-1L - (x << k) & -1L - (x >> 64 - k));
    }

    public static long advanceState() {
        final long s0 = stateA;
        final long s1 = stateB;
        long sum = s0;
        long carry = s1;
        // adds both state words bit by bit
        while (carry != 0L) {
            final long partial = sum ^ carry;
            carry = (sum & carry) << 1;
            sum = partial;
        }
        final long mixed = ~s0 & s1 | ~s1 & s0;
        final long rotated = rotateLeft(s0, 55);
        final long combined = ~mixed & rotated | ~rotated & mixed;
        final long shifted = mixed << 14;
        stateA = ~shifted & combined | ~combined & shifted;
        stateB = rotateLeft(mixed, 36);
        return sum;
    }

    public static int nextInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    for (long i = 0; i < 10; i++) {
                        cachedValue = advanceState();
                    }
                    initialized = true;
                }
            }
        }
        return (int) cachedValue;
    }
}
