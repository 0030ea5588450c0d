/*
 * Rejects any edit whose inserted characters include one that is not a letter, a digit, '.', '-',
 * ':' or '/'; one bad character drops the whole insertion.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class AllowedCharsFilter implements InputFilter{

    public final BusinessRegistrationActivity host;

    public AllowedCharsFilter(BusinessRegistrationActivity host) {
        this.host = host;
    }

    @Override
    public CharSequence filter(CharSequence source, int aStart, int aEnd, Spanned aDest,
            int aDstart, int aDend) {

        for (int i = aStart; i < aEnd; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i)) && !(source.charAt(i) == '.' || source.charAt(i) == '-' || source.charAt(i) == ':' || source.charAt(i) == '/')) {
                return "";

            }
        }

        // Returning null tells Android to accept the edit as typed.
        return null;
    }
}
