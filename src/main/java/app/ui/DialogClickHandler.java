/*
 * Dialog button listener that ignores which button was pressed and forwards every click to the
 * activity's onDialogButtonClicked.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickHandler implements DialogInterface.OnClickListener{
	public final HomeSummaryActivity activity;
	 public DialogClickHandler(HomeSummaryActivity activity){
		this.activity = activity;
	 }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onDialogButtonClicked();
		
	}

}
