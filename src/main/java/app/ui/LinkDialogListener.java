package app.ui;

import android.content.DialogInterface;

/**
 * Positive button of the link-account prompt: starts linking the account.
 */
public class LinkDialogListener implements DialogInterface.OnClickListener {
    private final BaseActivity activity;

    public LinkDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.linkAccount();
    }
}
