/*
 * Dialog button listener that sends every click, whatever button or which value it carries, to the
 * fragment's handleDialogClick.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
	// Fields
	public final HomeTabFragment dialog;

	// Ctors
	/** Creates a new instance. **/
	public CancelDialogListener(HomeTabFragment dialog) {
		this.dialog = dialog;
	}

	// Actions
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.handleDialogClick();
	}
}
