/*
 * Two public static non-final fields, so any class can read or reassign them.
 */
package app.ui;

public class SharedDefaults
{
	public static double defaultRatio = 0.0;
	public static String defaultText = "";

}
