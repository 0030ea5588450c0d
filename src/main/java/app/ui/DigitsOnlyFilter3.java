/*
 * An input filter that rejects an edit unless every inserted character is a digit; deletions and
 * empty inserts pass untouched.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class DigitsOnlyFilter3 implements InputFilter {
    public final BusinessRegistrationEditActivity activity;

    public DigitsOnlyFilter3(BusinessRegistrationEditActivity businessRegistrationEditActivity) {
        this.activity = businessRegistrationEditActivity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        int index = start;
        while (index < end) {
            if (!Character.isDigit(source.charAt(index))) {
                // Returning an empty replacement drops the whole insertion, so pasting "12a"
                // inserts nothing.
                return "";
            }
            index++;
        }
        // Null tells the framework to keep the source text unchanged.
        return null;
    }
}
