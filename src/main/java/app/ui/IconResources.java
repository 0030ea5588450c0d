/*
 * Holds named int constants in a final class whose only constructor is private, so it acts purely
 * as a static namespace; each value is one greater than the one before.
 */
package app.ui;

public final class IconResources {

    private IconResources() {
    }

    public static final int ICON_SEND_INVITE = 2130837504;
    public static final int ICON_SPARE_1 = 2130837505;
    public static final int ICON_SPARE_2 = 2130837506;
    public static final int ICON_SPARE_3 = 2130837507;
    public static final int ICON_SPARE_4 = 2130837508;
    public static final int ICON_INVITED = 2130837509;
    public static final int ICON_REGISTERED = 2130837510;
    public static final int ICON_SPARE_5 = 2130837511;
    public static final int ICON_SPARE_6 = 2130837512;
    public static final int ICON_SPARE_7 = 2130837513;
}
