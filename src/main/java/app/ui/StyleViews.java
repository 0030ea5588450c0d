package app.ui;

import com.cyterex.apps.pingit.R;

public final class StyleViews {
    public static final int footerViewId = R.integer.theme_footer_line_spacing;
    public static final int headerViewId = R.id.header_view;
    public static final int iconViewId = R.integer.theme_icon_line_spacing;
    public static final int wrapperViewId = R.id.wrapper_view;

    private StyleViews() {
    }
}
