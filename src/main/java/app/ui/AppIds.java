/*
 * Holds three fixed int identifiers as constants in a class that cannot be instantiated.
 */
package app.ui;

public final class AppIds {

    private AppIds() {
        // no instances
    }

    public static final int idOne = 2131623936;

    public static final int idTwo = 2131623937;

    public static final int idThree = 2131623938;

}
