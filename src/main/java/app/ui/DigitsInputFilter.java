/*
 * Input filter that accepts an edit unchanged only when every inserted character is a digit.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public final class DigitsInputFilter implements InputFilter {

	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			if (!Character.isDigit(source.charAt(i))) {
				// A single non-digit replaces the whole insertion with the error text; returning
				// null keeps the input as typed.
				return ErrorMessages.instance.text();
			}
		}

		return null;
	}
}
