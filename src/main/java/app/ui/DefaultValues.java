/*
 * Two public mutable static defaults, a zero amount and a label.
 */
package app.ui;

public class DefaultValues {
    public static double defaultAmount = 0.0d;
    public static String defaultLabel = "";
}
