/*
 * Dialog button listener that dismisses the dialog on any button; the stored owner plays no part
 * in the click.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener4 implements DialogInterface.OnClickListener {
    public final GivingHubActivity owner;

    public DismissClickListener4(GivingHubActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
