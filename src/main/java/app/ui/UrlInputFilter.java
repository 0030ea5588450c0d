/*
 * Edit-text filter that rejects any typed or pasted chunk holding a character other than a letter,
 * digit, '.', '-', ':' or '/'.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * {@link InputFilter} that allows only URL characters.
 */
public class UrlInputFilter implements InputFilter {
    public final BusinessRegistrationEditActivity host;

    public UrlInputFilter(BusinessRegistrationEditActivity a) {
        host = a;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // One disallowed character drops the whole insertion, so pasting "a b" inserts nothing.
        // Returning null keeps the source as typed, and non-ASCII letters also pass
        // isLetterOrDigit.
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i)) && source.charAt(i) != '.'
                    && source.charAt(i) != '-' && source.charAt(i) != ':' && source.charAt(i) != '/') {
                return "";
            }
        }
        return null;
    }
}
