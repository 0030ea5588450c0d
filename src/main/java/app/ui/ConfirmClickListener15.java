/*
 * Handles a dialog button by passing the presenter's pending action to DialogHelper3.handleAction;
 * when no action is pending, the click does nothing.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener15 implements DialogInterface.OnClickListener {
    public final DialogHelper3 owner;

    public ConfirmClickListener15(DialogHelper3 dialogHelper3) {
        this.owner = dialogHelper3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (DialogHelper3.getPresenter(this.owner).getPendingAction() != null) {
            DialogHelper3 dialogHelper3 = this.owner;
            DialogHelper3.handleAction(dialogHelper3, DialogHelper3.getPresenter(dialogHelper3).getPendingAction());
        }
    }
}
