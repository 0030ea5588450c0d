/*
 * Click handler that forwards any click on its view to the onNextClick step of the owning
 * activity's presenter.
 */
package app.ui;

import android.view.View;

public class ClickDelegate implements View.OnClickListener{
	public final DigitalKycPrivacyActivity owner;

	public ClickDelegate(DigitalKycPrivacyActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		DigitalKycPrivacyActivity.getPresenter(owner).onNextClick();

	}
}
