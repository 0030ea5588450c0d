/*
 * Mutable static amount and currency values that any code in the process can read or overwrite.
 */
package app.ui;

public class AppConstants {
    public static double amount = 0;
    public static String currency = "";
}
