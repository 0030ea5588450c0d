/*
 * Every method here has an empty body, so calling any of them has no effect whatever its
 * arguments.
 */
package app.ui;

public class StubUtils {

    public static void reset() {
    }

    public static void clear() {
    }

    public static void logMessage(String message) {
    }

    public static void setLevel(int level) {
    }

    public static void setIndex(int index) {
    }

    public static void setMode(int mode) {
    }
}
