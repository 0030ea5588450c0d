/*
 * Checks the host's password field on every edit. It forces the text to lowercase and, once the
 * text reaches the host's minimum length, turns the divider green, shows the tick icon and enables
 * the continue button.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class LengthTextWatcher implements TextWatcher {
	public final SetMemorableWordActivity host;

	public LengthTextWatcher(SetMemorableWordActivity activity) {
		this.host = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
        // Disabled first, so the button stays off unless the length check below turns it back on.
        SetMemorableWordActivity.getContinueButton(host).setEnabled(false);
        
        if (SetMemorableWordActivity.getPasswordField(host).getText().toString() != null && !SetMemorableWordActivity.getPasswordField(host).getText().toString().equals(SetMemorableWordActivity.getPasswordField(host).getText().toString().toLowerCase())) {
        	// setText runs this watcher again; that pass finds the text already lowercase and
        	// skips this branch.
        	SetMemorableWordActivity.getPasswordField(host).setText(SetMemorableWordActivity.getPasswordField(host).getText().toString().toLowerCase());
        	// Moves the cursor to the end, which setText would otherwise reset.
        	SetMemorableWordActivity.getPasswordField(host).setSelection(SetMemorableWordActivity.getPasswordField(host).getText().toString().length());
        }
        
        // E.g. with a minimum of 6, abcdef enables the button and abcde leaves it off.
        if (SetMemorableWordActivity.getPasswordField(host).getText().toString() != null && SetMemorableWordActivity.getPasswordField(host).getText().toString().length() >= SetMemorableWordActivity.getMinLength(host)) {
        	SetMemorableWordActivity.getDivider(host).setBackgroundColor(host.getResources().getColor(R.color.green));
        	SetMemorableWordActivity.getCorrectIcon(host).setVisibility(View.VISIBLE);
        	SetMemorableWordActivity.getContinueButton(host).setEnabled(true);
       } else {
    	   SetMemorableWordActivity.getCorrectIcon(host).setVisibility(View.GONE);
    	   SetMemorableWordActivity.getDivider(host).setBackgroundColor(host.getResources().getColor(R.color.grey));
        }

        SetMemorableWordActivity.getInvalidMessage(host).setVisibility(View.GONE);
        SetMemorableWordActivity.getIncorrectIcon(host).setVisibility(View.GONE);
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
