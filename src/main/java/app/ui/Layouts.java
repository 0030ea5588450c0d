package app.ui;

import com.cyterex.apps.pingit.R;

public final class Layouts {
    public static final int loadingDialog = R.layout.loading_dialog;

    private Layouts() {
    }
}
