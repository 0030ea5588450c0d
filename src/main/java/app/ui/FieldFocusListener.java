/*
 * Checks a ContactChangeActivity's number and confirmation fields whenever focus changes on the
 * view it is attached to. It reads and writes the activity's widgets and confirmed flag only
 * through the activity's static accessors.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class FieldFocusListener implements View.OnFocusChangeListener {

	public final ContactChangeActivity host;

	public FieldFocusListener(ContactChangeActivity host) {
		this.host = host;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Validation always uses the number field's current text, no matter which view changed
		// focus; hasFocus is ignored.
		String text = ContactChangeActivity.getNumberField(host).getText().toString();
		if (ContactChangeActivity.matchesPattern(host, text)) {
			ContactChangeActivity.getConfirmField(host).setEnabled(true);
			ContactChangeActivity.getConfirmField(host).setFocusable(true);
			ContactChangeActivity.getWarningIcon(host).setVisibility(View.VISIBLE);
			// If the texts differ (compared ignoring case), confirmed state and the Done button
			// stay as they were, so an earlier confirmation is not cleared here.
			if ((ContactChangeActivity.getConfirmField(host).getText() == null) || (text.compareToIgnoreCase(ContactChangeActivity.getConfirmField(host).getText().toString()) != 0)) {
				return;
			}
			ContactChangeActivity.getConfirmWarningIcon(host).setVisibility(View.VISIBLE);
			ContactChangeActivity.getConfirmField(host).setTextColor(host.getResources().getColor(R.color.text_blue));
			ContactChangeActivity.setConfirmed(host, true);
			ContactChangeActivity.getDoneButton(host).setEnabled(true);
		} else {
			// An invalid number hides both icons, clears confirmed and disables Done, but leaves
			// the confirm field enabled.
			ContactChangeActivity.getWarningIcon(host).setVisibility(View.INVISIBLE);
			ContactChangeActivity.getConfirmWarningIcon(host).setVisibility(View.INVISIBLE);
			ContactChangeActivity.setConfirmed(host, false);
			ContactChangeActivity.getDoneButton(host).setEnabled(false);
		}
	}
}
