/*
 * A mutable static counter that starts at zero and is shared by every caller, with no
 * synchronization.
 */
package app.ui;

public class SharedCounter {
    public static int count = 0;
}
