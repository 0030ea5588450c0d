/*
 * Input filter that rejects a whole insertion if any inserted character is not a digit. For
 * example, pasting "12a" inserts nothing, while "123" goes in unchanged.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class DigitsOnlyFilter5 implements InputFilter {


    public final RegistrationCodeActivity activity;

    public DigitsOnlyFilter5(RegistrationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int start2, int end2) {
        for (int i = start; i < end; i++) {
            if (!Character.isDigit(charSequence.charAt(i))) {
                // Returning an empty string drops the inserted range; returning null keeps the
                // source text as it is.
                return "";
            }
        }
        return null;
    }
}
