/*
 * Holder of int constants named as theme attributes, used only through its static fields.
 */
package app.ui;

public final class ThemeAttrs {
    /**
     * The values are not in name order, since ATTR_02 is larger than ATTR_03. Look constants up by
     * name and do not assume any sorting when adding one.
     */
    public static final int ATTR_01 = 2130771968;
    public static final int ATTR_02 = 2130771973;
    public static final int ATTR_03 = 2130771972;
    public static final int ATTR_04 = 2130771976;
    public static final int ATTR_05 = 2130771969;
    public static final int ATTR_06 = 2130771979;
    public static final int ATTR_07 = 2130771978;
    public static final int ATTR_08 = 2130771977;
    public static final int ATTR_09 = 2130771974;
    public static final int ATTR_10 = 2130771971;
    public static final int ATTR_11 = 2130771970;
    public static final int ATTR_12 = 2130771986;
    public static final int ATTR_13 = 2130771975;
    public static final int ATTR_14 = 2130771991;
    public static final int ATTR_15 = 2130771988;
    public static final int ATTR_16 = 2130771990;
    public static final int ATTR_17 = 2130771987;
    public static final int ATTR_18 = 2130771993;
    public static final int ATTR_19 = 2130771992;
    public static final int ATTR_20 = 2130771994;
    public static final int ATTR_21 = 2130771989;
    public static final int ATTR_22 = 2130771984;
    public static final int ATTR_24 = 2130771983;
    public static final int ATTR_25 = 2130771985;

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private ThemeAttrs() {}
}
