/*
 * Dialog button handler that clears the summary fragment's state first and then finishes its host
 * activity; the button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;

public class FinishActivityClickListener implements DialogInterface.OnClickListener{
	public final BuyItSummaryFragment activity;

	public FinishActivityClickListener(BuyItSummaryFragment activity) {
		super();
		this.activity=activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, int which) {
		BuyItSummaryFragment.clearStateOf(activity);
        BuyItSummaryFragment.hostOf(activity).finish();

	}

}
