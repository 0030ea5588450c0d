/*
 * Dialog button listener that cancels the dialog, whichever button was clicked.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelOnClickListener implements DialogInterface.OnClickListener { 
	
	public final CustomPurposeListener owner;
	
	public CancelOnClickListener(CustomPurposeListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// cancel, rather than dismiss, also runs the dialog's cancel listener.
		dialogInterface.cancel();
	}
}
