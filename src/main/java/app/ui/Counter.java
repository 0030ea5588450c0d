/*
 * Holds one mutable integer shared by the whole process, starting at zero, with no
 * synchronization.
 */
package app.ui;

public class Counter {
    public static int count = 0;
}
