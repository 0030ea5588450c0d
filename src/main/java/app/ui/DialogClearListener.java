/*
 * Dialog button listener that empties the message editor of its MakeRequestActivity, whichever
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener that clears the message text.
 */
public class DialogClearListener implements DialogInterface.OnClickListener {

	public DialogClearListener(MakeRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		MakeRequestActivity.getMessageEditor(this.activity).setText("");
	}

	public final MakeRequestActivity activity;
}
