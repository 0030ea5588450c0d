/*
 * Reacts to each edit of the contact field in MakeRequestActivity. It recomputes the message
 * character counter and switches the contact icon between a clear state and a search-add state. It
 * also shows or hides the dropdown, records the typed contact, and then calls reload. Almost all
 * state is read and written through static accessors on the owning activity. Any exception along
 * the way goes to LogUtil.reportException rather than out of the text callback.
 */
package app.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class ContactFieldWatcher implements TextWatcher {

	public final MakeRequestActivity owner;

	public ContactFieldWatcher(MakeRequestActivity owner2) {
		owner = owner2;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			HashMap<String, Integer> typeMap = MakeRequestActivity.getTypeMap(owner);
			// decode the key of the input type entry
			short typeKey = (short) (SeedGenerator2.nextInt() ^ 0x1b66);
			short typeOffset = (short) (SeedGenerator2.nextInt() ^ 0x4dcd);
			int[] decoded = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				decoded[length] = codec.fromValue(typeKey + length + codec.toValue(codePoint) + typeOffset);
				length++;
			}
			// typeMap.get returns an Integer that is unboxed into an int, so a missing entry
			// throws NullPointerException, which the catch below reports.
			int inputType = typeMap.get(new String(decoded, 0, length));
			int charsLeft;
			// Types 1 and 2 allow 18 characters; every other value, including 0, 3 and 4, allows
			// 30. Example: with 12 characters in the message editor, type 2 shows 6 and type 0
			// shows 18.
			switch (inputType) {
				case 0:
				case 3:
				case 4:
				default:
					charsLeft = 30 - MakeRequestActivity.getMessageEditor(owner).length();
					break;
				case 1:
				case 2:
					charsLeft = 18 - MakeRequestActivity.getMessageEditor(owner).length();
					break;
			}

			MakeRequestActivity.getCounterView(owner).setText(String.valueOf(charsLeft));
			// Red is used only at exactly zero; any other remainder, including a negative one,
			// gets the gray label colour.
			if (charsLeft == 0) {
				MakeRequestActivity.getCounterView(owner).setTextColor(Color.RED);
			} else {
				MakeRequestActivity.getCounterView(owner).setTextColor(owner.getResources()
						.getColor(R.color.gray_label));
			}

			// Only the empty case is handled here; nothing in this method passes true to
			// setClearVisible.
			if (MakeRequestActivity.getContactNameInput(owner).length() == 0) {
				MakeRequestActivity.setClearVisible(owner, false);
			}

			// The clear-icon branch needs both focus and text; otherwise the icon returns to
			// search-add and the dropdown is hidden.
			if (MakeRequestActivity.getContactNameInput(owner).isFocused() && MakeRequestActivity.getContactNameInput(owner).length() > 0) {
				if (MakeRequestActivity.getContactNameInput(owner).isPopupShowing()) {
					// If the suggestion popup is already showing, a PopupDismissTask is posted on
					// the field to run 150 ms later.
					MakeRequestActivity.getContactNameInput(owner).postDelayed(new PopupDismissTask(this), 150);
				}
				MakeRequestActivity.getContactIcon(owner).setBackgroundResource(R.drawable.icn_clear);
				MakeRequestActivity.getContactIcon(owner).setContentDescription(owner.getString(R.string.cdClearContactField));
				MakeRequestActivity.getMessageEditor(owner).setEnabled(true);
				String logTag = StringDecryptor.decryptMixed("", (short) (SeedGenerator2.nextInt() ^ 0x72d2),
                        (short) (SeedGenerator2.nextInt() ^ 0x41aa));
				// decode the log message
				short messageKey = (short) (SeedGenerator2.nextInt() ^ 0x445e);
				short messageOffset = (short) (SeedGenerator2.nextInt() ^ 0x3ff5);
				int[] messageDecoded = new int["".length()];
				CodePointReader messageReader = new CodePointReader("");
				int messageLength = 0;
				while (messageReader.hasNext()) {
					int codePoint = messageReader.nextCodePoint();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					messageDecoded[messageLength] = codec.fromValue(messageKey + messageLength + codec.toValue(codePoint) - messageOffset);
					messageLength++;
				}
				LogUtil.warning(logTag, new String(messageDecoded, 0, messageLength));
				MakeRequestActivity.setDropdownVisible(owner, true);
				// The trimmed field text is stored as the pending contact, so leading and trailing
				// spaces are dropped.
				MakeRequestActivity.setPendingContact(owner, MakeRequestActivity.getContactNameInput(owner).getText().toString().trim());
			} else {
				MakeRequestActivity.getContactIcon(owner).setBackgroundResource(R.drawable.icn_search_add);
				MakeRequestActivity.getContactIcon(owner).setContentDescription(owner.getString(R.string.cdContactsList));
				MakeRequestActivity.setDropdownVisible(owner, false);
			}
			// reload runs in both branches, after the icon and dropdown state have been set.
			MakeRequestActivity.reload(owner);
		}
		catch (Exception e) {
			LogUtil.reportException(e);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
