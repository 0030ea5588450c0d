/*
 * Dialog that cannot be cancelled and shows a loading message in one TextView. The text can come
 * from a resource id or a CharSequence. The CharSequence path also sets the content description:
 * the message with every occurrence of one generated pattern replaced by another generated string.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

	private TextView messageView;

	public LoadingDialog(final Context context) {
		super(context, Themes.loadingDialog);

		setContentView(Layouts.loadingDialog);
		// Back presses and outside touches cannot close it, so calling code has to dismiss it.
		setCancelable(false);
		messageView = (TextView) findViewById(ViewIds.loadingMessage);
	}

	public void setMessageResId(final int text) {
		messageView.setText(text);
	}

	public void setMessageText(final CharSequence text) {
		messageView.setText(text);
		// toString is called on text, so a null text fails here after the TextView has already
		// been updated.
		final String message = text.toString();
		final String pattern = StringDecryptor
				.decryptSubtract("", (short) (KeyProvider3.nextInt() ^ 0x6d6),
						(short) (KeyProvider3.nextInt() ^ 0x5ea7));

		short seedA = (short) (SeedGenerator.seedInt() ^ 0xf04b);
		short seedB = (short) (SeedGenerator.seedInt() ^ 0xf0b1);

		// The replacement is built per character from a one-character literal: seedA plus the
		// index, plus the cipher key, plus seedB.
		int[] chars = new int["&".length()];
		CharReader reader = new CharReader("&");
		int charIndex = 0;

		int charCode;
		while (reader.hasNext()) {
			charCode = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charCode);
			int cipherKey = codeUnitType.cipherKey(charCode);

			int shiftedSeedKeyA = seedA + charIndex;
			chars[charIndex] = codeUnitType.decodeChar(shiftedSeedKeyA
					+ cipherKey + seedB);
			charIndex += 1;
		}
		String replacement = new String(chars, 0, charIndex);
		// String.replace swaps every occurrence; if the pattern never occurs, the description is
		// the message unchanged.
		String description = message.replace(pattern, replacement);

		messageView.setContentDescription(description);
	}
}
