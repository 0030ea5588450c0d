/*
 * Static helpers that ignore all their arguments and do nothing: each returns null, 0, or no value
 * at all.
 */
package app.ui;

public class StubResults {

    /**
     * The generic return type lets the null be assigned to any reference type at the call site
     * without a cast.
     */
    public static <T> T nullGenericFromInt(int i) {
        return null;
    }

    public static <T> T nullGenericFromObject(Object obj) {
        return null;
    }

    public static int zeroFromObject(Object obj) {
        return 0;
    }

    public static int zeroFromInt(int i) {
        return 0;
    }

    public static <T> T nullGenericFromThree(int i, Object obj, Object obj2) {
        return null;
    }

    /**
     * The int, long and Object parameters are not read; 0 is returned whatever they hold.
     */
    public static int zeroFromMixed(int i, long j, long j2, Object obj) {
        return 0;
    }

    public static <T> T nullGenericFromMixed(int i, long j, long j2, Object obj) {
        return null;
    }

    /**
     * Both accept methods have empty bodies, so calling them has no effect.
     */
    public static void acceptObject(Object obj) {
    }

    public static void acceptInt(int i) {
    }

    public static int zeroFromFour(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        return 0;
    }

    public static <T> T nullGenericFromLong(int i, long j, Object obj) {
        return null;
    }

    public static int zeroFromLong(int i, long j, Object obj) {
        return 0;
    }

    public static <T> T nullGenericFromFour(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        return null;
    }

    public static int zeroFromThree(int i, Object obj, Object obj2) {
        return 0;
    }
}
