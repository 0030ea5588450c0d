/*
 * Holds three fixed layout resource ids as constants; the class cannot be instantiated.
 */
package app.ui;

public final class LayoutIds3 {
    public static final int layoutFooter = 2130903042;
    public static final int layoutMain = 2130903040;
    public static final int layoutRow = 2130903041;

    private LayoutIds3() {
    }
}
