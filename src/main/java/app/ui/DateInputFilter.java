/*
 * Rejects a whole insertion as soon as any character is not a digit, except at source indexes 2
 * and 5, by returning an error text in place of the input. Returning null keeps the input as
 * typed.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * InputFilter that accepts only digits, except at positions 2 and 5.
 */

public final class DateInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        for (int i = start; i < end; i++) {

            if (i != 2 && i != 5 && !Character.isDigit(source.charAt(i))) {

                return ErrorMessages.INSTANCE.invalidCharacter();
            }
        }
        return null;
    }

}
