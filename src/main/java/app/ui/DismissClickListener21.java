package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button listener that closes the clicked dialog and holds the GivingHubActivity it was
 * created for.
 */
public class DismissClickListener21 implements DialogInterface.OnClickListener {

    public final GivingHubActivity listener;

    public DismissClickListener21(GivingHubActivity listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
