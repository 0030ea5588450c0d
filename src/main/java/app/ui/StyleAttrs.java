package app.ui;

import com.cyterex.apps.pingit.R;

public final class StyleAttrs {
    public static final int LABEL_ATTR = R.styleable.PageNavigationView_label;
    public static final int LEFT_ICON = R.styleable.CustomToolbar_leftIcon;
    public static final int LEFT_ICON_DESCRIPTION = R.styleable.CustomToolbar_leftIconDescription;
    public static final int[] PAGE_NAV_STYLEABLE = R.styleable.PageNavigationView;
    public static final int RIGHT_ICON = R.styleable.CustomToolbar_rightIcon;
    public static final int RIGHT_ICON_DESCRIPTION = R.styleable.CustomToolbar_rightIconDescription;
    public static final int RIGHT_SECOND_ICON = R.styleable.CustomToolbar_rightSecondIcon;
    public static final int RIGHT_SECOND_ICON_DESCRIPTION = R.styleable.CustomToolbar_rightSecondIconDescription;
    public static final int SUBTITLE = R.styleable.CustomToolbar_subtitle;
    public static final int TITLE = R.styleable.CustomToolbar_title;
    public static final int[] TOOLBAR = R.styleable.CustomToolbar;

    private StyleAttrs() {
    }
}
