package app.ui;

/**
 * Shared static state values.
 */
public class SharedState {

    /**
     * The count.
     */
    public static int count = 0;

    /**
     * The ratio.
     */
    public static double ratio = 0.0;

    /**
     * The label.
     */
    public static String label = "";
}
