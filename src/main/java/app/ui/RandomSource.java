/*
 * Holds a two-word 64-bit generator state in static fields and turns it into one cached int. The
 * first nextInt call steps the state ten times under a lock and stores the last sum, and after
 * that every call returns that same value. Each alias method delegates to nextInt, so they all
 * share that value.
 */
package app.ui;

public class RandomSource {

    public static long stateA = 8240037364028208997L;
    public static long stateB = 6091163830610503250L;
    public static boolean initialized = false;
    public static long cachedValue = 2L;
    public static Object lock = new Object();

    /**
     * Since -1L - a equals ~a, the expression is (x << k) | (x >> (64 - k)), with the right shift
     * filling from the sign bit.
     */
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
        // mixed is s0 XOR s1 written as ~s0 & s1 | ~s1 & s0, and the same pattern builds combined
        // and the new stateA as XORs.
        final long mixed = ~s0 & s1 | ~s1 & s0;
        final long rotated = rotateLeft(s0, 55);
        final long combined = ~mixed & rotated | ~rotated & mixed;
        final long shifted = mixed << 14;
        stateA = ~shifted & combined | ~combined & shifted;
        stateB = rotateLeft(mixed, 36);
        // Returns the sum of the two words as they were before this step, wrapping on overflow the
        // same way ordinary long addition does.
        return sum;
    }

    public static int nextInt() {
        // The outer check skips locking once set up; the inner check stops two racing first calls
        // from stepping the state twenty times.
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
        // The cast keeps the low 32 bits, e.g. a cached 0x100000005L yields 5.
        return (int) cachedValue;
    }

    // Other names of nextInt that callers use, here and through the seed sources that extend this class.

    public static int key() {
        return nextInt();
    }

    public static int value() {
        return nextInt();
    }

    public static int seedInt() {
        return nextInt();
    }

    public static int randomSignedInt() {
        return nextInt();
    }

    public static int nextRandomInt() {
        return nextInt();
    }

    public static int seed() {
        return nextInt();
    }

    public static int nextKey() {
        return nextInt();
    }

    public static int nextValue() {
        return nextInt();
    }

    public static int get() {
        return nextInt();
    }

    public static int next() {
        return nextInt();
    }

    public static int nextSeed() {
        return nextInt();
    }

    public static int getKey() {
        return nextInt();
    }

    public static int keyValue() {
        return nextInt();
    }

    public static int keyInt() {
        return nextInt();
    }

    public static int currentKey() {
        return nextInt();
    }

    public static int nextKeyInt() {
        return nextInt();
    }

    public static int seedValue() {
        return nextInt();
    }

    public static int currentSeed() {
        return nextInt();
    }

    public static int current() {
        return nextInt();
    }

    public static int nextNoise() {
        return nextInt();
    }

    public static int mask() {
        return nextInt();
    }

    public static int offset() {
        return nextInt();
    }

    public static int salt() {
        return nextInt();
    }

    public static int shift() {
        return nextInt();
    }

    public static int nextMask() {
        return nextInt();
    }

    public static int sessionSeed() {
        return nextInt();
    }

    public static int maskInt() {
        return nextInt();
    }

    public static int nextOffset() {
        return nextInt();
    }
}
