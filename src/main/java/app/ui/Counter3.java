/*
 * Process-wide static int counter that starts at zero and that any class may change.
 */
package app.ui;

public class Counter3 {
    public static int count = 0;
}
