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
		if ((this.parent.postCodeInput.hasFocus()) &&
			(this.parent.postCodeInput.getText().toString().trim().length() >= 5))
		{
			this.parent.lookupButton.setEnabled(true);
		}
		else
		{
			this.parent.lookupButton.setEnabled(false);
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
