/*
 * Dialog button listener that calls onLoading on the activity hosting the given
 * PaymentReviewFragment, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener15 implements DialogInterface.OnClickListener {

	public final PaymentReviewFragment owner;

	public DismissClickListener15(final PaymentReviewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PaymentReviewFragment.getHostActivity(owner).onLoading();
	}
}
