/*
 * Holds one process-wide static counter starting at zero, read and written directly.
 */
package app.ui;

public class RequestCounter3 {
    public static int requestCount = 0;
}
