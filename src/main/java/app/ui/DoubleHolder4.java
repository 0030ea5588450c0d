/*
 * Holds one mutable static double that every caller shares, starting at 0.0.
 */
package app.ui;

public class DoubleHolder4 {
    public static double value = 0.0;
}
