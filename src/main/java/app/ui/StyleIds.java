/*
 * Table of constants: style ids and font string resource ids. The style ids are literal integers,
 * unlike the four font ids taken from R.string, so they do not follow changes in the generated
 * resources. The private constructor prevents instances.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public final class StyleIds {

    public static final int styleButton = 2132017158;
    public static final int styleCaption = 2132017155;
    public static final int styleEmphasis = 2132017163;
    public static final int styleGroup = 2132017157;
    public static final int styleHint = 2132017162;
    public static final int styleLabel = 2132017152;
    public static final int styleOverlay = 2132017164;
    public static final int stylePopup = 2132017161;
    public static final int styleQuery = 2132017153;
    public static final int styleRow = 2132017156;
    public static final int styleTitle = 2132017154;
    public static final int styleUnderline = 2132017160;
    public static final int styleWindow = 2132017159;
    public static final int bodyId = R.string.theme_body_font;
    public static final int outlineId = R.string.theme_outline_font;
    public static final int standardId = R.string.theme_standard_font;
    public static final int toolbarId = R.string.theme_toolbar_font;


    private StyleIds() {
    }
}
