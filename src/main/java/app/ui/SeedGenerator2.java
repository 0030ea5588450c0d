/*
 * Produces a seed value: on the first nextInt it runs xorshift128+ ten times under a lock with a
 * double check, then every call returns that same truncated value. seedInt, nextSeed and
 * currentSeed all return nextInt.
 */
package app.ui;

public class SeedGenerator2 {
    /**
     * The two 64-bit state words of the generator, advanced by nextLong.
     */
    public static long state0=6304730706433266973L,state1=7939365315768283922L;
    public static boolean seeded=false;
    public static long seed=2;
    public static Object lock = new Object();
    public static int nextInt() {
        if (!seeded) {
            synchronized(lock) {

                if (!seeded) {
                    // Each step overwrites seed, so only the tenth result is kept.
                    for (long l = 0; l < 10; l++)
                    {
                        seed = nextLong();
                    }
                    seeded = true;
                }
            }
        }
        // Returns the low 32 bits of seed.
        return (int)seed;
    }
    // one xorshift128+ step
    public static long nextLong() {
        long t=state0;
        long s=state1;
        state0=s;
        long x=t;
        x^=x<<23;
        x^=x>>18;
        x^=s;
        x^=s>>5;
        state1=x;
        return s+t;
    }

    // Other names of nextInt that callers use.

    public static int seedInt() {
        return nextInt();
    }

    public static int nextSeed() {
        return nextInt();
    }

    public static int currentSeed() {
        return nextInt();
    }
}
