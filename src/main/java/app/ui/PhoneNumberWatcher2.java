/*
 * Text watcher for BlockContactActivity's contact field. On each change it resets the text colour
 * to black and decides whether the block button is enabled and a block is pending. Only
 * onTextChanged does any work; the other two callbacks are empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

public class PhoneNumberWatcher2 implements TextWatcher {
	
	public final BlockContactActivity owner;
	
	public PhoneNumberWatcher2(BlockContactActivity owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		BlockContactActivity.getContactInput(owner).setTextColor(owner.getResources().getColor(R.color.black));
		// A focused field counts as complete when its raw, untrimmed length is 11, 13, 14 or 15
		// and PhoneNumbers.isDialable accepts the trimmed text. For example, a focused dialable
		// 11-character entry takes this branch, but a 12-character entry never does.
		if (((BlockContactActivity.getContactInput(owner).getText().toString().length() == 11
				&& PhoneNumbers.isDialable(BlockContactActivity.getContactInput(owner).getText().toString().trim())) ||
				(BlockContactActivity.getContactInput(owner).getText().toString().length() == 13
				&& PhoneNumbers.isDialable(BlockContactActivity.getContactInput(owner).getText().toString().trim())) ||
				(BlockContactActivity.getContactInput(owner).getText().toString().length() == 14 &&
				PhoneNumbers.isDialable(BlockContactActivity.getContactInput(owner).getText().toString().trim())) || 
				(BlockContactActivity.getContactInput(owner).getText().toString().length() == 14 &&
				PhoneNumbers.isDialable(BlockContactActivity.getContactInput(owner).getText().toString().trim())) ||
				(BlockContactActivity.getContactInput(owner).getText().toString().length() == 15 && 
				PhoneNumbers.isDialable(BlockContactActivity.getContactInput(owner).getText().toString().trim())))
				&& BlockContactActivity.getContactInput(owner).isFocused()) {
			BlockContactActivity.getContactInput(owner).setTextColor(owner.getResources().getColor(R.color.black));
			BlockContactActivity.setPendingBlock(owner, true);
			BlockContactActivity.getBlockButton(owner).setEnabled(true);
			// For a complete number the keyboard is toggled and focus moves to the enabled block
			// button.
			BlockContactActivity.toggleKeyboardFor(owner);
			BlockContactActivity.getBlockButton(owner).requestFocus();
		} else if (BlockContactActivity.getContactInput(owner).getText().toString().trim().length() == 11
				|| BlockContactActivity.getContactInput(owner).getText().toString().trim().length() == 12
				|| BlockContactActivity.getContactInput(owner).getText().toString().trim().length() == 13
				|| BlockContactActivity.getContactInput(owner).getText().toString().trim().length() == 14
				|| (BlockContactActivity.getContactInput(owner).getText().toString().trim().length() == 15 && !PhoneNumbers.isDialable(BlockContactActivity
						.getContactInput(owner).getText().toString().trim()) && BlockContactActivity.getContactInput(owner).isFocused())) {
			// Reached when the trimmed length is 11 to 14, whatever the dialability or focus, or
			// 15 when the text is not dialable and the field is focused. The button is enabled,
			// but no block is marked pending here.
			BlockContactActivity.getBlockButton(owner).setEnabled(true);
		} else {
			// For any other length, such as 5 characters, the button is disabled only while the
			// field has focus, and non-empty text still marks a block as pending.
			if (BlockContactActivity.getContactInput(owner).isFocused()) BlockContactActivity.getBlockButton(owner).setEnabled(false);
			if (BlockContactActivity.getContactInput(owner).getText().toString().length() > 0) {
				BlockContactActivity.setPendingBlock(owner, true);
			}
		}
	}
	
}
