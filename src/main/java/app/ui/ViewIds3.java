package app.ui;

import com.cyterex.apps.pingit.R;

public final class ViewIds3 {
    public static final int container = R.id.container;
    public static final int counterText = R.id.counterText;
    public static final int editor = R.id.editor;
    public static final int helperText = R.id.helperText;
    public static final int icon = R.id.icon;
    public static final int inputLayout = R.id.inputLayout;

    private ViewIds3() {
    }
}
