/*
 * Dialog button listener that starts the link flow of its ZappDeregisterActivity through
 * startLinkFrom, whichever button index arrives in which.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogConfirmListener6 implements DialogInterface.OnClickListener {
    public final ZappDeregisterActivity owner;

    public DialogConfirmListener6(ZappDeregisterActivity zappDeregisterActivity) {
        owner = zappDeregisterActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        ZappDeregisterActivity.startLinkFrom(owner);
    }
}
