/*
 * Mutable static counter and ratio shared across the app, both starting at zero.
 */
package app.ui;

public class SharedCounters2 {
    public static int counter = 0;
    public static double ratio = 0.0;
}
