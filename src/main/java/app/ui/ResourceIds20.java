/*
 * Holds 28 integer resource identifiers as compile-time constants. The values form one unbroken
 * run from 2131558400 to 2131558427 with no gaps or repeats, and each hex-style name states its
 * value in hex, as 0x7f0d0011 is 2131558417. The other names stand as they are.
 */
package app.ui;

public final class ResourceIds20 {
    public static final int resId7f0d0011 = 2131558417;
    public static final int resId7f0d0006 = 2131558406;
    public static final int resId7f0d0015 = 2131558421;
    public static final int resId7f0d0013 = 2131558419;
    public static final int resId7f0d000b = 2131558411;
    public static final int resId7f0d0005 = 2131558405;
    public static final int resId7f0d001b = 2131558427;
    public static final int resId7f0d0017 = 2131558423;
    public static final int resId7f0d000e = 2131558414;
    public static final int resId7f0d0000 = 2131558400;
    public static final int resId7f0d0009 = 2131558409;
    public static final int resId7f0d0001 = 2131558401;
    public static final int resId7f0d0016 = 2131558422;
    public static final int resId7f0d0018 = 2131558424;
    public static final int resId7f0d0007 = 2131558407;
    public static final int resId7f0d000f = 2131558415;
    public static final int resIdLowerC = 2131558420;
    public static final int resIdI = 2131558413;
    public static final int resIdJLower = 2131558426;
    public static final int resIdM = 2131558416;
    public static final int resIdO = 2131558412;
    public static final int resIdR = 2131558404;
    public static final int resIdT = 2131558425;
    public static final int resIdU2 = 2131558408;
    public static final int resIdV = 2131558402;
    public static final int resIdW2 = 2131558418;
    public static final int resIdX2 = 2131558410;
    public static final int resIdZ = 2131558403;

    /**
     * The private constructor stops instances, since the class only holds constants.
     */
    private ResourceIds20() {
    }
}
