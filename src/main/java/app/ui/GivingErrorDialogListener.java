package app.ui;

import android.content.DialogInterface;

// Giving can't be reached just now: confirming the message leaves the giving hub.
public class GivingErrorDialogListener implements DialogInterface.OnClickListener {

    public final GivingHubActivity owner;

    public GivingErrorDialogListener(GivingHubActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.finish();
    }
}
