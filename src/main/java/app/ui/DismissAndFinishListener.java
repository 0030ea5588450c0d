package app.ui;

import android.content.DialogInterface;

/** 
 * A click listener which dismisses the dialog and finishes the owner activity. 
 */
public final class DismissAndFinishListener implements DialogInterface.OnClickListener {
	/** The activity. */
	public final BaseActivity activity;
	/**
	 * Constructor.
	 */
	public DismissAndFinishListener(BaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
