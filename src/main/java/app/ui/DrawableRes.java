package app.ui;

import com.cyterex.apps.pingit.R;

public final class DrawableRes {
    public static final int defaultEndIcon = R.drawable.default_end_icon;

    private DrawableRes() {
    }
}
