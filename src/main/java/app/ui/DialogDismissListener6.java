/*
 * Dialog button listener that calls onLoading on its BuyItSummaryFragment2, whichever button was
 * pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogDismissListener6 implements
		DialogInterface.OnClickListener {

	public final BuyItSummaryFragment2 target;

	public DialogDismissListener6(final BuyItSummaryFragment2 target) {
		this.target = target;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		target.onLoading();
	}

}
