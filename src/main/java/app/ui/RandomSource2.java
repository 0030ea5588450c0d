/*
 * Supplies an int that stays fixed after first use. The first nextRandomInt call runs
 * nextRandomLong ten times under a lock and keeps the last output in state; every later call
 * returns the low 32 bits of that same value. nextRandomLong adds a fixed increment to previous,
 * then mixes the result with shifts, multiplications and XOR steps.
 */
package app.ui;

public class RandomSource2 {

    public static boolean initialized = false;
    public static Object lock = new Object();
    public static long state = 1L;
    public static long previous = 6278668898682536161L;

    public RandomSource2() {}

    public static int nextRandomInt() {

        // The check outside the lock skips locking once set, and the check inside stops two
        // threads from both running the rounds.
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    // Ten rounds; the inner loop adds one to i bit by bit
                    for (long i = 0; i < 10; ) {
                        state = nextRandomLong();
                        long j = 1;
                        // Adds one to i without +: k is the sum without carries and j the carry,
                        // repeated until no carry remains. Example i = 1: k = 0, j = 2, i = 0,
                        // then k = 2, j = 0, so i = 2.
                        while (j != 0) {
                            long k = i ^ j;
                            j = (i & j) << 1;
                            i = k;
                        }
                    }
                    initialized = true;
                }
            }
        }
        return (int)state;
    }

    public static long nextRandomLong() {

        long state = previous;

        state += -7046029254386353131L;
        // Storing the advanced value in previous moves the sequence forward on every call.
        previous = state;

        final long e = 0xffffffffffffffffL;
        final long d = -7723592293110705685L;
        final long c = -4658895280553007687L;

        long a = state >> 30;
        // (a | s) & (~a | ~s) equals a ^ s, so this is state ^ (state >> 30).
        a = (a | state) & (~a | (e ^ state));

        a = a * c;

        final long b = 27;

        a = (a >> b) ^ a;

        a = a * d;

        long g = a >> 31;
        // Likewise this equals a ^ (a >> 31).
        g = ((~a) & g) | ((e ^ g) & a);

        a = g;

        return a;

    }

    // Other names of nextRandomInt that callers use.

    public static int key() {
        return nextRandomInt();
    }

    public static int nextInt() {
        return nextRandomInt();
    }

    public static int nextValue() {
        return nextRandomInt();
    }
}
