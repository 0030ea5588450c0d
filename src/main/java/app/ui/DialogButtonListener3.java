/*
 * Forwards any button click on a dialog to handleDialogClick on the owner of the given
 * ShareLimitClickListener, whatever the dialog or button index.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogButtonListener3 implements DialogInterface.OnClickListener {
	public final ShareLimitClickListener owner;

	public DialogButtonListener3(ShareLimitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.handleDialogClick();
	}
}
