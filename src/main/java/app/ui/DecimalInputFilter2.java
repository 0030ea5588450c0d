/*
 * An input filter for decimal amounts, where returning "" rejects the typed text and returning
 * null accepts it. It refuses a digit after a lone "0", a second '.' or ',', an integer part
 * longer than maxLength - 3 characters and more than maxDecimalDigits digits after the separator.
 * If anything throws in the first block, the input is accepted.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter2 implements InputFilter {
	private final int maxLength;
	private final int maxDecimalDigits;

	public DecimalInputFilter2(int maxDecimalDigits, int maxLength) {
		this.maxDecimalDigits = maxDecimalDigits;
		this.maxLength = maxLength;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		int destLen;
		int dotPos;
		try {
			destLen = dest.length();

			if (source.length() > 0) {
				// Only the first character of the inserted text is checked, so pasted text is
				// judged by its first character.
				char ch = source.charAt(start);
				if (ch == '0' || ch == '1' || ch == '2' || ch == '3'
						|| ch == '4' || ch == '5' || ch == '6' || ch == '7'
						|| ch == '8' || ch == '9') {
					if (dest.charAt(0) == '0' && destLen == 1) {
						return "";
					}
				}
			}

			if (source.length() > 0 && source.charAt(start) == '.') {
				int counter = 0;
				for (int i = 0; i < destLen; i++) {
					char ch = dest.charAt(i);
					if (ch == '.' || ch == ',') {
						counter++;
					}
					if (counter == 1) {
						return "";
					}
				}
			}

			dotPos = -1;

			for (int i = 0; i < destLen; i++) {
				char ch = dest.charAt(i);
				if (ch == '.' || ch == ',') {
					dotPos = i;
					break;
				}
			}

			// With maxLength 10, at most 7 characters can be typed while there is no separator:
			// when 7 are already present, 7 > 6 rejects the next one.
			if (dotPos == -1 && destLen > maxLength - 4
					&& source.charAt(start) != '.') {
				return "";
			}

			if (dend < (destLen - 1) && dotPos == maxLength - 3
					&& !source.equals("")) {
				return "";

			}
		} catch (Exception ex) {
			Logger2.logException(ex);
			return null;
		}

		final String separator = StringCodec.decodeReversed("", (short) (0x148B ^ KeySeed.get()));
		try {
			if (destLen > maxLength - 2 && (dotPos == destLen - 3
					|| dotPos == destLen - 2)
					&& source.equals("") && dstart == dotPos) {
				return separator;
			}

			if (source.equals(separator) && dstart < destLen - 2) {
				return "";
			}

			if (dotPos >= 0) {
				// Edits at or before the separator are always accepted.
				if (dend <= dotPos) {
					return null;
				}
				// This count includes the separator: "12.3" gives 4 - 2 = 2, which is allowed, so
				// a second decimal can be typed; "12.34" gives 3, which is more than 2, so a third
				// is rejected.
				int decimalDigits = destLen - dotPos;
				if (decimalDigits > maxDecimalDigits) {
					return "";
				}
			}
		} catch (Exception ex) {
			Logger2.logException(ex);
		}

		return null;
	}

}
