/*
 * Focus listener that asks the split-bill activity to reformat its amount input when the watched
 * view loses focus. Gaining focus does nothing.
 */
package app.ui;

import android.view.View;

public class FocusHandler implements View.OnFocusChangeListener{
	public final SplitBillActivity activity;

	public FocusHandler(SplitBillActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus ) {
		if ( !hasFocus ) {
			SplitBillActivity.triggerFormatAmountInput(activity);
		}
	}

}
