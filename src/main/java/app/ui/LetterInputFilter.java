/*
 * Rejects typed or pasted text that contains anything other than letters, whitespace, periods,
 * hyphens or apostrophes, and it also rejects the Greek capital pi.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public final class LetterInputFilter implements InputFilter {
    private static final char GREEK_CAPITAL_LETTER_PI = (char) 928;

    public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dStart, int dEnd) {
        for (int i = start; i < end; i++) {
            if ((!Character.isLetter(cs.charAt(i)) || cs.charAt(i) == GREEK_CAPITAL_LETTER_PI) && !Character.isWhitespace(cs.charAt(i)) && cs.charAt(i) != '.' && cs.charAt(i) != '-' && cs.charAt(i) != '\'') {
                // One bad character replaces the whole inserted range with the rejection text;
                // returning null accepts the input unchanged.
                return ErrorMessages.instance.rejectedInputText();
            }
        }
        return null;
    }
}
