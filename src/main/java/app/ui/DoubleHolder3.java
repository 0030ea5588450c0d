/*
 * Holds one process-wide mutable double that starts at zero and can be read or written by any
 * class.
 */
package app.ui;

public class DoubleHolder3 {

    public static double value = 0.0d;
}
