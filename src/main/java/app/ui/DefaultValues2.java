/*
 * Public static mutable double that starts at zero and can be overwritten from anywhere.
 */
package app.ui;

public class DefaultValues2 {

    public static double value = 0.00d;
}
