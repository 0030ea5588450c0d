/*
 * Click listener that, on each click, calls LocationSearchActivity.dismissKeyboard and then
 * triggerCurrentLocationSearch with the held activity, in that order.
 */
package app.ui;

import android.view.View;

public class PresenterClickListener2 implements View.OnClickListener
{

	public final LocationSearchActivity presenter;

	public PresenterClickListener2(LocationSearchActivity presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		LocationSearchActivity.dismissKeyboard(presenter);
		LocationSearchActivity.triggerCurrentLocationSearch(presenter);
	}
}
