/*
 * Radio-group listener that passes each newly checked button id to the NationalityActivity
 * presenter's selectOption, so the presenter sees every change of choice.
 */
package app.ui;

import android.widget.RadioGroup;

public class CitizenChangeHandler implements
		RadioGroup.OnCheckedChangeListener {

	public final NationalityActivity onCheckInverse;

	public CitizenChangeHandler(NationalityActivity onCheckInverse)
	{
		this.onCheckInverse = onCheckInverse;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		NationalityActivity.getPresenter(onCheckInverse).selectOption(checkedId);
	}
}
