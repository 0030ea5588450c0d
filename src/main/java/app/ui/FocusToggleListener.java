/*
 * On click, moves focus from the amount text to the action layout if the amount text has focus;
 * otherwise it calls PaymentFragment.setRemoteIndex with 0.
 */
package app.ui;

import ui.PaymentFragment;
import android.view.View;

public class FocusToggleListener implements View.OnClickListener
{
	public FocusToggleListener(PaymentFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		if (this.owner.amountText.isFocused())
		{
			this.owner.actionLayout.requestFocus();
		}
		else
		{
			PaymentFragment.setRemoteIndex(this.owner, 0);
		}
	}

	public final PaymentFragment owner;
}
