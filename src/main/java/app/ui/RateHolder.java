/*
 * Holds one mutable static balance, starting at 0.0, shared by all code in the process.
 */
package app.ui;

public class RateHolder {
    public static double balance = 0.0;
}
