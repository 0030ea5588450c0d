package app.ui;

import com.cyterex.apps.pingit.R;

public final class StyleColors {
    public static final int accentColor = R.dimen.theme_accent_text_size;
    public static final int defaultColor = R.dimen.theme_default_text_size;
    public static final int footerColor = R.dimen.theme_footer_text_size;
    public static final int mutedColor = R.dimen.theme_muted_text_size;
    public static final int outlineColor = R.dimen.theme_outline_text_size;
    public static final int primaryColor = R.dimen.theme_primary_text_size;
    public static final int secondaryColor = R.dimen.theme_secondary_text_size;
    public static final int textColor = R.dimen.theme_text_text_size;

    private StyleColors() {
    }
}
