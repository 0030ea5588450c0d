/*
 * Names three consecutive integer resource identifiers; the class cannot be instantiated.
 */
package app.ui;

public final class ResIds2 {
    public static final int RES_ID_FIRST = 2131034112;
    public static final int RES_ID_SECOND = 2131034113;
    public static final int RES_ID_THIRD = 2131034114;

    private ResIds2() {}
}
