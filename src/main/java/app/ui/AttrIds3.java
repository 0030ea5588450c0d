/*
 * Holds integer resource identifiers as constants in a holder that cannot be instantiated, plus
 * two animation identifiers read from the generated R class so they follow the resource build.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public final class AttrIds3 {
    public static final int attrIdB = 2130771974;
    public static final int attrIdE = 2130771996;

    public static final int attrIdG = 2130771973;
    public static final int attrIdI = 2130772020;
    public static final int attrIdK;
    public static final int attrIdL = 2130771968;
    public static final int attrIdP = 2130771977;
    public static final int attrIdQ = 2130771969;
    public static final int attrIdR = 2130771972;
    public static final int attrIdO = 2130772019;
    public static final int attrIdU = 2130771976;
    public static final int attrIdV = 2130771970;
    public static final int attrIdX;
    public static final int attrIdX2 = 2130771995;
    public static final int attrIdW = 2130771975;
    public static final int attrIdZ = 2130771971;

    static {
        // These two are assigned in a static initializer rather than inline, so they are not
        // compile-time constants: callers read them when the class loads instead of having the
        // values inlined.
        attrIdK = 2130772027;
        attrIdX = 2130772029;
    }
    public static final int keyboardHideAnimation = R.anim.keyboard_hide_animation;
    public static final int keyboardShowAnimation = R.anim.keyboard_show_animation;


    private AttrIds3() {
    }
}
