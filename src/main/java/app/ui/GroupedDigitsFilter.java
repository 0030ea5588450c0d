/*
 * Input filter that accepts inserted text only when every character is a digit, except at source
 * positions 4, 9 and 14, which may hold anything.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public final class GroupedDigitsFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        while (start < end) {
            // Positions are indices into the inserted source, not into the field. One rejected
            // character replaces the whole insertion with the default error text, while a null
            // return keeps the input unchanged.
            if (!(start == 4 || start == 9 || start == 14 || Character.isDigit(source.charAt(start)))) {
                return ErrorMessages.DEFAULT.getText();
            }
            start++;
        }
        return null;
    }
}
