package app.ui;

import android.view.View;

/** The click listener a dialog button gets when its caller passes none: it closes the dialog. */
public class DelegatingClickListener implements View.OnClickListener {
    private final BaseDialogActivity activity;

    public DelegatingClickListener(BaseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissDialog();
    }
}
