/*
 * Reacts to the save-details checkbox on the add-card screen. When the box is checked, the
 * nickname field becomes required, visible and focused. When it is unchecked, the nickname field
 * and its warning are hidden, the field is cleared and focus is dropped. In both cases the submit
 * state is refreshed afterwards.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

public class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

	public final TopUpAddCardActivity owner;
	

	public CheckedChangeHandler(TopUpAddCardActivity owner) {

		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		// Branches on the box's own current state rather than on the isChecked argument.
		if (TopUpAddCardActivity.getSaveDetailsBox(owner).isChecked()) {

			TopUpAddCardActivity.getSaveDetailsBox(owner).setChecked(true);
			TopUpAddCardActivity.setNickNameRequired(owner, true);

			TopUpAddCardActivity.getNickNameInput(owner).setVisibility(View.VISIBLE);
			TopUpAddCardActivity.getNickNameInput(owner).requestFocus();
		}
		else if (!TopUpAddCardActivity.getSaveDetailsBox(owner).isChecked()) { 

			TopUpAddCardActivity.getSaveDetailsBox(owner).setChecked(false);			
			TopUpAddCardActivity.setNickNameRequired(owner, false);

			TopUpAddCardActivity.getNickNameInput(owner).setVisibility(View.GONE);
			TopUpAddCardActivity.getNickNameWrongWarning(owner).setVisibility(View.GONE);
			TopUpAddCardActivity.getNickNameInput(owner).setText("");

			View focusedInput = owner.getCurrentFocus();

			if (focusedInput != null)  focusedInput.clearFocus();
		}

		TopUpAddCardActivity.refreshSubmitState(owner);
	}
}
