/*
 * Holds integer resource identifiers for drawables as public constants in a class that cannot be
 * instantiated.
 */
package app.ui;

/**
 * Resource identifiers.
 */
public final class DrawableIds {
    private DrawableIds() {}

    /**
     * The values rise by one per constant, starting from this first one.
     */
    public static final int drawableIdL = 2130837504;
    public static final int drawableIdQ = 2130837505;
    public static final int drawableIdV = 2130837506;
    public static final int drawableIdZ = 2130837507;
    public static final int drawableIdR = 2130837508;
    public static final int drawableIdG = 2130837509;
    public static final int drawableIdB = 2130837510;
    public static final int drawableIdW = 2130837511;
    public static final int drawableIdU = 2130837512;
    public static final int drawableIdP = 2130837513;
}
