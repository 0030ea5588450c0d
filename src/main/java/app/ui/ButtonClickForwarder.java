/*
 * Forwards clicks on a view to the onButtonClick handler of the presenter that the static
 * getPresenter accessor returns for the given FundraisingDetailsActivity at click time.
 */
package app.ui;

import android.view.View;

public class ButtonClickForwarder implements View.OnClickListener {

	public final FundraisingDetailsActivity owner;

	public ButtonClickForwarder(FundraisingDetailsActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		FundraisingDetailsActivity.getPresenter(owner).onButtonClick();
	}
}
