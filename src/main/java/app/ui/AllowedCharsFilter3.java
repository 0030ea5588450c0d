/*
 * Input filter that drops each typed or pasted character not found in the allowed string, and
 * leaves the edit untouched when no character is dropped.
 */
package app.ui;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class AllowedCharsFilter3 implements InputFilter {
    private String allowed;

    public AllowedCharsFilter3(String allowed){
        this.allowed=allowed; }

    private boolean isAllowed(char c) {
        return allowed.contains(String.valueOf(c));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        StringBuilder filtered = new StringBuilder(end - start);
        boolean keepOriginal = true; //Remain true if no chars are removed

        for (int i = start; i < end; i++) {
            char c = source.charAt(i);

            if (isAllowed(c)) {
                filtered.append(c);
            } else {
                keepOriginal = false;
            }
        }

        // Returning null tells the framework to accept the original text. A deletion (start equal
        // to end) also ends up here, because the loop never runs.
        if (keepOriginal) {
            return null;
        } else {
            // Example: with allowed "0123456789", typing "1a2" returns "12". For spanned input,
            // the source's spans between start and the filtered length are copied to offset 0 of
            // the result.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(filtered);
                TextUtils.copySpansFrom((Spanned) source, start, filtered.length(), null, sp, 0);
                return sp;
            } else return filtered;
        }
    }
}
