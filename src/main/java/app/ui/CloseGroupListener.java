package app.ui;

import android.content.DialogInterface;

/** The customer confirmed closing the group request. */
public class CloseGroupListener implements DialogInterface.OnClickListener {
    public final DialogHelper3 helper;

    public CloseGroupListener(DialogHelper3 helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper3.closeGroup(helper);
    }
}
