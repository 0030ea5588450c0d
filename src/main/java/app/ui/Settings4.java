package app.ui;

/**
 * Holds one global mutable scale value, which is zero until some code assigns it.
 */
public class Settings4 {

	public static double scale = 0;
}
