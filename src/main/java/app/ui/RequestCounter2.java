/*
 * A single static counter, starting at zero, with no locking.
 */
package app.ui;

public class RequestCounter2 {
    public static int count = 0;
}
