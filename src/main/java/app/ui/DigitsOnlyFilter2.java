/*
 * Rejects an insertion whole if any inserted character is not a digit. Returning "" drops the
 * entire chunk, and returning null keeps the source as typed, so pasting "12a4" inserts nothing.
 * Deletions pass, because an empty source skips the loop.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class DigitsOnlyFilter2 implements InputFilter {
    public final BusinessRegistrationActivity activity;

    public DigitsOnlyFilter2(BusinessRegistrationActivity businessRegistrationActivity) {
        this.activity = businessRegistrationActivity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        while (start < end) {
            if (Character.isDigit(source.charAt(start))) {
                start++;
            } else {
                return "";
            }
        }
        return null;
    }
}
