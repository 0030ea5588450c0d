/*
 * Holds three mutable static fields that any code in the process can read or change.
 */
package app.ui;

public class SharedState2 {
    public static int counter = 0;
    public static double ratio = 0.0;
    public static String label = "";
}
