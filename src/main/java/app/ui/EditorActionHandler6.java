/*
 * Handles the keyboard's Next action on SelectAmountActivity2: it formats the target, moves focus
 * to the message editor and writes a warning log entry.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionHandler6 implements TextView.OnEditorActionListener {

	public final SelectAmountActivity2 owner;

	
	public EditorActionHandler6(SelectAmountActivity2 owner) {

		this.owner = owner;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		if (actionId == EditorInfo.IME_ACTION_NEXT) {
		
			SelectAmountActivity2.callFormatTargetAndFocus(owner);		
			SelectAmountActivity2.getMsgEditor(owner).requestFocus();

			// Builds the log tag by shifting each code point back by twice the key plus its
			// position in the string.
			short key = (short) (SeedGenerator.seedInt() ^ 0xffffc004);
			int[] chars = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
				chars[index] = mapper.encode(mapper.decode(codePoint) - (key + key + index));
				index++;
			}

			LogUtil.warning(new String(chars, 0, index), StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffbd1e)));
		}

        // Returning false leaves the event unconsumed, so the default editor-action handling still
        // runs.
        return false;
	}
}
