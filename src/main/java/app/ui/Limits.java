/*
 * Holds a fixed limit of 500 with a starting offset of 0.
 */
package app.ui;

public class Limits {

    public static final int LIMIT = 500;

    public static final int OFFSET = 0;
}
