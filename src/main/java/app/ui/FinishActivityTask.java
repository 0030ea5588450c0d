/*
 * Runnable that gives the activity RESULT_OK with no data Intent and then finishes it.
 */
package app.ui;

import android.app.Activity;

public class FinishActivityTask implements Runnable {

	public final OneTouchPaymentSentActivity activity;

	public FinishActivityTask(OneTouchPaymentSentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setResult(Activity.RESULT_OK, null);
		activity.finish();
	}
}
