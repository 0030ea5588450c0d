/*
 * Holds two mutable static defaults, a text and a ratio.
 */
package app.ui;

public class Defaults7 {
	public static String defaultText = "";
	public static double defaultRatio = 0;
}
