/*
 * Dialog click listener that deregisters through the held ZappDeregisterActivity.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener8 implements DialogInterface.OnClickListener {
	
	public final ZappDeregisterActivity activity;

	public ConfirmClickListener8(ZappDeregisterActivity deregisterActivity) {
		this.activity = deregisterActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so any button wired to this listener triggers
		// deregistration.
		ZappDeregisterActivity.deregisterFrom(activity);
	}
}
