/*
 * Mutable static fields that any class can read or reassign; the static block zeroes both numeric
 * ones.
 */
package app.ui;

public class Defaults3
{
    public static String currency;
    public static int counter;
    public static float defaultScale;

    static {
        counter = 0;
        defaultScale = 0f;
        currency = "";
    }
}
