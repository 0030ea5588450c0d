/*
 * Holds a currency and an amount in static fields shared process-wide, with no synchronization.
 */
package app.ui;

public class AppState {
    public static String currency = "";
    public static double amount = 0.00;
}
