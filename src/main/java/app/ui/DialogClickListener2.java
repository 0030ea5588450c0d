/*
 * Shows a message dialog with the message given at construction whenever the dialog button it
 * listens to is clicked.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener2 implements DialogInterface.OnClickListener {

	public final DialogHelper3 os;
	public final String message;
	
	public DialogClickListener2(DialogHelper3  os, final String message) {
		this.os = os;
		this.message = message;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		os.showMessageDialog("", message);
	}
}
