/*
 * Table of integer constants, one per upper- or lower-case letter plus an Alt variant for some
 * letters, kept as static fields of a class whose private constructor prevents instances. Every
 * field except imageUpperGAlt is a compile-time constant that the Java compiler copies into the
 * code that reads it, so a changed value reaches callers only after they are recompiled. The
 * values do not follow alphabetical order, so callers must name the field rather than derive one
 * letter's value from another's.
 */
package app.ui;

public final class ImageIds {
    /**
     * Base and Alt values are unrelated: imageUpperA is 2131165207 while imageUpperAAlt is
     * 2131165655, 448 apart, and imageUpperB is lower than imageUpperA, so no value can be
     * computed from a neighbour.
     */
    public static final int imageUpperA = 2131165207;
    public static final int imageUpperAAlt = 2131165655;
    public static final int imageUpperB = 2131165194;
    public static final int imageUpperBAlt = 2131165334;
    public static final int imageUpperC = 2131165218;
    public static final int imageUpperCAlt = 2131165781;
    public static final int imageUpperD = 2131165209;
    public static final int imageUpperDAlt = 2131165657;
    public static final int imageUpperE = 2131165199;
    public static final int imageUpperEAlt = 2131165495;
    public static final int imageUpperF = 2131165243;
    public static final int imageUpperG = 2131165193;
    /**
     * Declared without a value and assigned in the static block, so this is not a constant
     * expression: readers fetch it at run time after class initialization, and it cannot serve as
     * a switch case label.
     */
    public static final int imageUpperGAlt;
    public static final int imageUpperH = 2131165225;
    public static final int imageUpperI = 2131165256;
    public static final int imageUpperJ = 2131165220;
    public static final int imageUpperJAlt = 2131165783;
    public static final int imageUpperK = 2131165203;
    public static final int imageUpperKAlt = 2131165652;
    /**
     * Holds the smallest value in the table, 2131165184.
     */
    public static final int imageUpperL = 2131165184;
    public static final int imageUpperLAlt = 2131165259;
    public static final int imageUpperM = 2131165246;
    public static final int imageUpperN = 2131165226;
    public static final int imageUpperO = 2131165228;
    public static final int imageUpperP = 2131165197;
    public static final int imageUpperPAlt = 2131165374;
    public static final int imageUpperQ = 2131165186;
    public static final int imageUpperQAlt = 2131165260;
    public static final int imageUpperR = 2131165247;
    public static final int imageUpperS = 2131165219;
    public static final int imageUpperSAlt = 2131165782;
    public static final int imageUpperT = 2131165244;
    public static final int imageUpperU = 2131165221;
    public static final int imageUpperUAlt = 2131165790;
    public static final int imageUpperV = 2131165235;
    public static final int imageUpperW = 2131165195;
    public static final int imageUpperWAlt = 2131165335;
    public static final int imageUpperX = 2131165204;
    public static final int imageUpperXAlt = 2131165653;
    public static final int imageUpperY = 2131165257;
    public static final int imageUpperZ = 2131165248;
    /**
     * Lower-case letters follow the same pattern; b has only an Alt field, so lookups for it must
     * name imageLowerBAlt.
     */
    public static final int imageLowerA = 2131165251;
    public static final int imageLowerBAlt = 2131165258;
    public static final int imageLowerC = 2131165210;
    public static final int imageLowerCAlt = 2131165780;
    public static final int imageLowerD = 2131165231;
    public static final int imageLowerE = 2131165252;
    public static final int imageLowerF = 2131165227;
    public static final int imageLowerG = 2131165250;
    public static final int imageLowerH = 2131165230;
    public static final int imageLowerI = 2131165202;
    public static final int imageLowerIAlt = 2131165651;
    public static final int imageLowerJ = 2131165224;
    public static final int imageLowerJAlt = 2131165792;
    public static final int imageLowerK = 2131165236;
    public static final int imageLowerL = 2131165253;
    public static final int imageLowerM = 2131165205;
    public static final int imageLowerMAlt = 2131165654;
    public static final int imageLowerN = 2131165245;
    public static final int imageLowerO = 2131165200;
    public static final int imageLowerOAlt = 2131165502;
    public static final int imageLowerP = 2131165254;
    public static final int imageLowerQ = 2131165239;
    public static final int imageLowerR = 2131165192;
    public static final int imageLowerRAlt = 2131165265;
    public static final int imageLowerS = 2131165229;
    public static final int imageLowerT = 2131165223;
    public static final int imageLowerTAlt = 2131165791;
    public static final int imageLowerU = 2131165196;
    public static final int imageLowerUAlt = 2131165373;
    public static final int imageLowerV = 2131165190;
    public static final int imageLowerVAlt = 2131165261;
    public static final int imageLowerW = 2131165208;
    public static final int imageLowerWAlt = 2131165656;
    public static final int imageLowerX = 2131165198;
    public static final int imageLowerXAlt = 2131165494;
    public static final int imageLowerY = 2131165249;
    public static final int imageLowerZ = 2131165191;
    public static final int imageLowerZAlt = 2131165264;

    static {
        imageUpperGAlt = 2131165289;
    }

    /**
     * Private, so the class serves only as a holder of its static fields.
     */
    private ImageIds() {
    }
}
