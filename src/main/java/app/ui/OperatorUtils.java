/*
 * Holder class whose private constructor blocks any instantiation.
 */
package app.ui;

public final class OperatorUtils {
    private OperatorUtils() {
    }
}
