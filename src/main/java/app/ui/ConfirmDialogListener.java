/*
 * Handles a dialog button press. It calls onConfirm on the host screen, then dispatches an action
 * through ActionDispatcher2 for that same host, with a key built at runtime by StringDecryptor and
 * a FALSE argument.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogClickListener screen;

    public ConfirmDialogListener(ConfirmDialogClickListener screen) {
        this.screen = screen;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // onConfirm runs before the dispatch, so whatever it changes on the host is already
        // applied when the action is handled.
        this.screen.dialogHost.onConfirm();
        ActionDispatcher2.forActivity(this.screen.dialogHost).dispatch(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffee2c)), this.screen.dialogHost, Boolean.FALSE);
    }
}
