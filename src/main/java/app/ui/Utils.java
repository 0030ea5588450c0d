/*
 * Final class with only a private constructor, so it cannot be instantiated or subclassed.
 */
package app.ui;

public final class Utils {
    private Utils() {
    }
}
