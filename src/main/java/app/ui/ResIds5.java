/*
 * Holds Android resource ids as int constants. A few are taken from the generated R.string fields
 * and the rest are literal numbers. Four literal ids are assigned in a static initializer instead
 * of at their declaration, but as static finals all of them are fixed once the class loads. The
 * private constructor keeps the class from being instantiated.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public final class ResIds5 {
    public static final int alertButton = R.string.alert_button;
    public static final int alertTitle = R.string.alert_title;
    public static final int negativeButtonText = R.string.negative_button_text;
    public static final int positiveButtonText = R.string.positive_button_text;
    /**
     * Because this is assigned in the static block rather than by a constant expression, it is not
     * a compile-time constant and cannot be a switch case label; the same holds for RES_J, RES_S
     * and RES_w.
     */
    public static final int appName;
    public static final int RES_B = 2131821110;
    public static final int RES_C = 2131821385;
    public static final int RES_D = 2131821383;
    public static final int RES_E = 2131821115;
    public static final int RES_G = 2131821097;
    public static final int RES_J;
    public static final int RES_K = 2131821118;
    public static final int RES_L = 2131821092;
    public static final int RES_P = 2131821113;
    public static final int RES_Q = 2131821093;
    public static final int RES_S;
    public static final int RES_U = 2131824189;
    public static final int RES_W = 2131821111;
    public static final int RES_X = 2131821170;
    public static final int RES_c = 2131821384;
    public static final int RES_i = 2131821117;
    public static final int RES_m = 2131821178;
    public static final int RES_o = 2131821116;
    public static final int RES_r = 2131821096;
    public static final int RES_u = 2131821112;
    public static final int RES_v = 2131821094;
    public static final int RES_w;
    public static final int RES_x = 2131821114;
    public static final int RES_z = 2131821095;

    static {
        appName = 2131821303;
        RES_J = 2131823150;
        RES_S = 2131821504;
        RES_w = 2131821356;
    }

    private ResIds5() {}
}
