/*
 * Holds a shared, mutable static default amount that starts at zero.
 */
package app.ui;

public class AmountHolder {

    public static double defaultValue = 0.00;
}
