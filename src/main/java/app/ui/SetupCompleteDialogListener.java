package app.ui;

import android.content.DialogInterface;

/** Closing the "setup complete" message lets the contact choice go on to the request. */
public class SetupCompleteDialogListener implements DialogInterface.OnClickListener {
    public final RequestSelectContactsActivity owner;

    public SetupCompleteDialogListener(RequestSelectContactsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        RequestSelectContactsActivity.presenterOf(owner).proceed();
    }
}
