/*
 * Click listener that asks its SplitBillActivity, through the static triggerOpenTipPicker method,
 * to open the tip picker.
 */
package app.ui;

import android.view.View;

public class ActionClickListener5 implements View.OnClickListener {
	public final SplitBillActivity owner;

	public ActionClickListener5(SplitBillActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		SplitBillActivity.triggerOpenTipPicker(owner);
	}
}
