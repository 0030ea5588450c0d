package app.ui;

import com.cyterex.apps.pingit.R;

public final class Themes {
    public static final int loadingDialog = R.style.LoadingDialog;

    private Themes() {
    }
}
