/*
 * Re-checks on every text change whether the lookup button of a SwitchAddressActivity should be
 * usable. It enables the button while the post code input has focus and holds at least five
 * characters after trimming, and disables it otherwise.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class EnableOnLengthWatcher implements TextWatcher
{
	public EnableOnLengthWatcher(SwitchAddressActivity _parent)
	{
		parent = _parent;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Length is measured after trim, so "AB 1 " counts as 4 and keeps the button off; a change
		// of focus alone does not run this check.
		if ((SwitchAddressActivity.getPostCodeInput(this.parent).hasFocus()) &&
			(SwitchAddressActivity.getPostCodeInput(this.parent).getText().toString().trim().length() >= 5))
		{
			SwitchAddressActivity.getLookupButton(this.parent).setEnabled(true);
		}
		else
		{
			SwitchAddressActivity.getLookupButton(this.parent).setEnabled(false);
		}
	}
	
	public void afterTextChanged(Editable arg0)
	{
	}
	
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public final SwitchAddressActivity parent;
}
