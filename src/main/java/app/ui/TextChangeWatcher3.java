/*
 * Keeps a subscription form's controls in step with its two email fields after every edit. Each
 * clear button is shown only while its own field has text, and the continue button follows the
 * form's validity check. One watcher can serve both fields because it rereads both of them on
 * every change.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class TextChangeWatcher3 implements TextWatcher {

	public final CharitySubscriptionFragment owner;

	public TextChangeWatcher3(final CharitySubscriptionFragment owner) {
		this.owner=owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE rather than GONE keeps the button's layout space, so the field does not shift
		// while the user types.
		CharitySubscriptionFragment.getClearEmailButton(owner).setVisibility(CharitySubscriptionFragment.getEnterEmail(owner).getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);

		CharitySubscriptionFragment.getClearConfirmEmailButton(owner).setVisibility(CharitySubscriptionFragment.getConfirmEmail(owner).getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);

		CharitySubscriptionFragment.getContinueButton(owner).setEnabled(CharitySubscriptionFragment.checkFormValid(owner));
	}

}
