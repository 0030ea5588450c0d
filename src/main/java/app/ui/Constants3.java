/*
 * Holds a single public static mutable String that any class in the program can read or reassign.
 */
package app.ui;

public class Constants3 {

	public static String defaultValue = "";

}
