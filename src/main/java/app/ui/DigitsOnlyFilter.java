/*
 * Rejects typed or pasted text whose first character is not a digit and lets everything else
 * through unchanged; the activity reference is kept but never read here.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class DigitsOnlyFilter implements InputFilter {
    public final TopUpAddCardActivity activity;

    public DigitsOnlyFilter(TopUpAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the first character of source decides. Returning an empty string drops the whole
        // insertion, returning null keeps it as typed, and an empty source (a deletion) is always
        // kept.
        if (source.length() > 0 && !Character.isDigit(source.charAt(0))) {
            return "";
        }
        return null;
    }
}
