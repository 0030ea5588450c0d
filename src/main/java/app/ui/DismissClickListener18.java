/*
 * Dialog button handler that closes the dialog it was clicked in, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener18 implements DialogInterface.OnClickListener {

	public final LineItemsDetailsActivity owner;

	public DismissClickListener18(LineItemsDetailsActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
