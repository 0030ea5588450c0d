/*
 * Input filter that rejects any inserted text containing a space character.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class NoSpaceFilter implements InputFilter {

    public final DeliveryDetailsFragment fragment;

    public NoSpaceFilter(DeliveryDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int i, int i1) {
        for (int k = start; k < end; k++) {
            if (!Character.isLetterOrDigit(source.charAt(k)) && source.charAt(k) == ' ') {
                // Returning an empty string drops the whole insertion, so pasting "a b" inserts
                // nothing.
                return "";
            }
        }
        // null keeps the inserted text as typed.
        return null;
    }
}
