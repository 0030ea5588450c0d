/*
 * Validates the two phone number fields of ChangePhoneNumberActivity as the user types, reading
 * and changing the activity's views through its static accessors. After every edit the focused
 * field is classed by its length and by PhoneNumbers.isDialable, and its tick and cross images and
 * the shared error views are shown or hidden to match; the confirmation field is also compared
 * with the first field. Both field blocks run on each edit, but each acts only while its own field
 * has focus, and refreshSubmitState always runs last so the submit control follows the new state.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class PhoneNumberWatcher implements TextWatcher {

	/**
	 * Activity whose views this watcher reads and drives; fixed at construction.
	 */
	public final ChangePhoneNumberActivity screen;

	public PhoneNumberWatcher(ChangePhoneNumberActivity context) {
		this.screen = context;
	}

	@Override
	public void afterTextChanged(Editable s) {

		// An entry counts as valid only when its untrimmed length is 11, 13 or 14 and the trimmed
		// text is dialable; for example a 12-character entry never reaches this branch, whatever
		// isDialable says. On success the getMobileWarningImage view acts as the tick, while the
		// cross and both error texts are hidden.
		if (ChangePhoneNumberActivity.getMobileNumberField(screen).isFocused()
				&& ((ChangePhoneNumberActivity.getMobileNumberField(screen).getText().toString()
				.length() == 11 && PhoneNumbers.isDialable(ChangePhoneNumberActivity.getMobileNumberField(screen).getText().toString()
				.trim()))
				|| (ChangePhoneNumberActivity.getMobileNumberField(screen).getText().toString().length() == 13
				&& PhoneNumbers.isDialable(ChangePhoneNumberActivity.getMobileNumberField(screen).getText().toString().trim()))
				|| (ChangePhoneNumberActivity.getMobileNumberField(screen).getText().toString().length() == 14
				&& PhoneNumbers.isDialable(ChangePhoneNumberActivity.getMobileNumberField(screen).getText()
				.toString().trim())))) {
			ChangePhoneNumberActivity.getMobileWrongWarningImage(screen).setVisibility(View.GONE);
			ChangePhoneNumberActivity.getMobileWarningImage(screen).setVisibility(View.VISIBLE);
			ChangePhoneNumberActivity.getErrorMessageView(screen).setVisibility(View.GONE);
			ChangePhoneNumberActivity.getFormatErrorMessageView(screen).setVisibility(View.GONE);
		}

		else if (ChangePhoneNumberActivity.getMobileNumberField(screen).isFocused() && ChangePhoneNumberActivity.getMobileNumberField(screen).getText().toString()
				.length() == 14
				&& !PhoneNumbers.isDialable(ChangePhoneNumberActivity.getMobileNumberField(screen).getText()
				.toString().trim())) {
			ChangePhoneNumberActivity.getMobileWrongWarningImage(screen).setVisibility(View.VISIBLE);
			ChangePhoneNumberActivity.getFormatErrorMessageView(screen).setVisibility(View.VISIBLE);
		}

		else if (ChangePhoneNumberActivity.getMobileNumberField(screen).isFocused() && ChangePhoneNumberActivity.getMobileNumberField(screen).getText().toString().length() == 0) {
			ChangePhoneNumberActivity.getConfirmWrongWarningImage(screen).setVisibility(View.GONE);
			ChangePhoneNumberActivity.getConfirmWarningImage(screen).setVisibility(View.GONE);
		}

		else if (ChangePhoneNumberActivity.getMobileNumberField(screen).isFocused()) {
			ChangePhoneNumberActivity.getMobileWarningImage(screen).setVisibility(View.GONE);
			ChangePhoneNumberActivity.getMobileWrongWarningImage(screen).setVisibility(View.GONE);
			ChangePhoneNumberActivity.getErrorMessageView(screen).setVisibility(View.GONE);
		}

		// Same length and dialability rule as for the mobile field, applied to the confirmation
		// field.
		if (ChangePhoneNumberActivity.getConfirmMobileNumberField(screen).isFocused()
				&& ((ChangePhoneNumberActivity.getConfirmMobileNumberField(screen).getText().toString().length() == 11 && PhoneNumbers
				.isDialable(ChangePhoneNumberActivity.getConfirmMobileNumberField(screen)
						.getText().toString().trim()))
				|| (ChangePhoneNumberActivity.getConfirmMobileNumberField(screen).getText()
				.toString().length() == 13 && PhoneNumbers
				.isDialable(ChangePhoneNumberActivity.getConfirmMobileNumberField(screen)
						.getText().toString().trim()))
				|| (ChangePhoneNumberActivity.getConfirmMobileNumberField(screen).getText()
				.toString().length() == 14 && PhoneNumbers
				.isDialable(ChangePhoneNumberActivity.getConfirmMobileNumberField(screen)
						.getText().toString().trim())))) {
			// Both entries are trimmed and compared ignoring case, so surrounding spaces never
			// cause a mismatch.
			if ((ChangePhoneNumberActivity.getMobileNumberField(screen).getText().toString().trim())
					.compareToIgnoreCase(ChangePhoneNumberActivity
							.getConfirmMobileNumberField(screen).getText().toString()
							.trim()) != 0) {
				// Mismatch: show the cross and reuse the general error view for the do-not-match
				// text.
				ChangePhoneNumberActivity.getConfirmWrongWarningImage(screen).setVisibility(
						View.VISIBLE);
				ChangePhoneNumberActivity.getConfirmWarningImage(screen).setVisibility(View.GONE);
				ChangePhoneNumberActivity.getErrorMessageView(screen).setVisibility(View.VISIBLE);
				ChangePhoneNumberActivity.getErrorMessageView(screen).setText(
						R.string.MobileNumberDoNotMatch);
			}

			else {
				ChangePhoneNumberActivity.getConfirmWarningImage(screen).setVisibility(View.VISIBLE);
				ChangePhoneNumberActivity.getConfirmWrongWarningImage(screen).setVisibility(View.GONE);
				ChangePhoneNumberActivity.getErrorMessageView(screen).setVisibility(View.GONE);
				ChangePhoneNumberActivity.getFormatErrorMessageView(screen).setVisibility(View.GONE);
			}
		}

		else if (ChangePhoneNumberActivity.getConfirmMobileNumberField(screen).isFocused()
				&& ((ChangePhoneNumberActivity.getConfirmMobileNumberField(screen).getText()
				.toString().length() == 11 && !PhoneNumbers
				.isDialable(ChangePhoneNumberActivity.getConfirmMobileNumberField(screen)
						.getText().toString().trim()))
				|| (ChangePhoneNumberActivity.getConfirmMobileNumberField(screen).getText()
				.toString().length() == 13 && !PhoneNumbers
				.isDialable(ChangePhoneNumberActivity.getConfirmMobileNumberField(screen)
						.getText().toString().trim()))
				|| (ChangePhoneNumberActivity.getConfirmMobileNumberField(screen).getText()
				.toString().length() == 14 && !PhoneNumbers
				.isDialable(ChangePhoneNumberActivity.getConfirmMobileNumberField(screen)
						.getText().toString().trim())))) {
			ChangePhoneNumberActivity.getConfirmWrongWarningImage(screen).setVisibility(View.VISIBLE);
			ChangePhoneNumberActivity.getConfirmWarningImage(screen).setVisibility(View.GONE);
			ChangePhoneNumberActivity.getErrorMessageView(screen).setVisibility(View.VISIBLE);
			ChangePhoneNumberActivity.getErrorMessageView(screen).setText(R.string.InvalidUKNumber);
		}

		else if (ChangePhoneNumberActivity.getConfirmMobileNumberField(screen).isFocused() && ChangePhoneNumberActivity.getConfirmMobileNumberField(screen).getText()
				.toString().length() == 0) {
			ChangePhoneNumberActivity.getConfirmWrongWarningImage(screen).setVisibility(View.GONE);
			ChangePhoneNumberActivity.getConfirmWarningImage(screen).setVisibility(View.GONE);
		}

		else if (ChangePhoneNumberActivity.getConfirmMobileNumberField(screen).isFocused()) {
			ChangePhoneNumberActivity.getConfirmWrongWarningImage(screen).setVisibility(View.GONE);
			ChangePhoneNumberActivity.getConfirmWarningImage(screen).setVisibility(View.GONE);
			ChangePhoneNumberActivity.getErrorMessageView(screen).setVisibility(View.GONE);
		}

		// Runs after every edit, even when neither field has focus, so the submit state always
		// reflects the latest text.
		ChangePhoneNumberActivity.refreshSubmitState(screen);
	}

	/**
	 * Left empty; only the final text seen in afterTextChanged is used.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
