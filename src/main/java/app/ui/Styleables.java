package app.ui;

import com.cyterex.apps.pingit.R;

public final class Styleables {
    public static final int[] circularProgressBar = R.styleable.CircularProgressBar;

    private Styleables() {
    }
}
