/*
 * Holds one shared static int counter that starts at zero and has no synchronisation.
 */
package app.ui;

public class Counter2 {
    public static int count = 0;
}
