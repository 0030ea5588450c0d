/*
 * Collects integer resource identifiers as compile-time constants, plus two that point at the
 * generated R.layout entries. Each numbered constant's name is the hexadecimal spelling of its
 * decimal value.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public final class LayoutIds {

    /**
     * Example: 0x7F0C0000 is 2131492864, so 0x7F0C0011 is that plus 17, giving 2131492881.
     */
    public static final int ID_7F0C0011 = 2131492881;
    public static final int ID_7F0C0006 = 2131492870;
    public static final int ID_7F0C0015 = 2131492885;
    public static final int ID_7F0C0013 = 2131492883;
    public static final int ID_7F0C000B = 2131492875;
    /**
     * 0x7F0C0295 is 2131492864 plus 0x295 (661), giving 2131493525.
     */
    public static final int ID_7F0C0295 = 2131493525;
    public static final int ID_7F0C0005 = 2131492869;
    public static final int ID_7F0C001B = 2131492891;
    public static final int ID_7F0C0017 = 2131492887;
    public static final int ID_7F0C000E = 2131492878;
    public static final int ID_7F0C0000 = 2131492864;
    /**
     * 0x7F0C018A is 2131492864 plus 394, giving 2131493258.
     */
    public static final int ID_7F0C018A = 2131493258;
    public static final int ID_7F0C021F = 2131493407;
    public static final int ID_7F0C0009 = 2131492873;
    public static final int ID_7F0C0001 = 2131492865;
    public static final int ID_7F0C0016 = 2131492886;
    public static final int ID_7F0C02A3 = 2131493539;
    public static final int ID_7F0C0018 = 2131492888;
    public static final int ID_7F0C022E = 2131493422;
    public static final int ID_7F0C0007 = 2131492871;
    public static final int ID_7F0C000F = 2131492879;
    public static final int ID_7F0C0014 = 2131492884;
    public static final int ID_7F0C022D = 2131493421;
    public static final int ID_7F0C021E = 2131493406;
    public static final int ID_7F0C0229 = 2131493417;
    public static final int ID_7F0C000D = 2131492877;
    public static final int ID_7F0C001A = 2131492890;
    public static final int ID_7F0C0293 = 2131493523;
    public static final int ID_7F0C0010 = 2131492880;
    public static final int ID_7F0C000C = 2131492876;
    public static final int ID_7F0C0294 = 2131493524;
    public static final int ID_7F0C0004 = 2131492868;
    public static final int ID_7F0C0228 = 2131493416;
    public static final int ID_7F0C0019 = 2131492889;
    public static final int ID_7F0C0008 = 2131492872;
    public static final int ID_7F0C0002 = 2131492866;
    public static final int ID_7F0C0012 = 2131492882;
    public static final int ID_7F0C000A = 2131492874;
    public static final int ID_7F0C0003 = 2131492867;
    /**
     * Unlike the literals above, these two take their values from the generated R class.
     */
    public static final int iconLabelLayout = R.layout.icon_label_layout;
    public static final int labeled_text_view_layout = R.layout.labeled_text_view_layout;


    /**
     * Private constructor: the class only carries constants and is never instantiated.
     */
    private LayoutIds() {
    }
}
