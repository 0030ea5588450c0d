/*
 * Click listener that passes any click on its view to goToPreviousPage of the owning
 * EodSummaryFragment.
 */
package app.ui;

import android.view.View;

public class OwnerClickListener implements View.OnClickListener {
	public final EodSummaryFragment owner;

	public OwnerClickListener(EodSummaryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		EodSummaryFragment.goToPreviousPage(owner);
	}
}
