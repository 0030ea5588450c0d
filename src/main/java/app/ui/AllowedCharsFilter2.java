/*
 * Limits inserted text to a fixed set of characters and reports any rejection through a labeled
 * input layout. Android calls filter for each edit. The method rebuilds the inserted range from
 * the allowed characters only, switching the layout's helper text on or off as it goes. It returns
 * null when nothing had to be removed, which lets the edit go through unchanged.
 */
package app.ui;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class AllowedCharsFilter2 implements InputFilter {
    public String allowedChars;
    public LabeledInputLayout listener;
    public String replacement;
    public final EnterFundraisingDetailsActivity owner;

    public AllowedCharsFilter2(EnterFundraisingDetailsActivity lackOfChance2, LabeledInputLayout eventListener, final String allowedChars, final String replacement) {
        this.owner = lackOfChance2;
        this.listener = eventListener;
        this.allowedChars = allowedChars;
        this.replacement = replacement;
    }

    /**
     * Membership is a substring search, so each check costs time in proportion to the length of
     * allowedChars.
     */
    private boolean isAllowed(final char c) {
        return this.allowedChars.contains(String.valueOf(c));
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        final StringBuilder sb = new StringBuilder(end - start);
        // Works as a flag: it stays 1 until any character is rejected.
        int allAllowed = 1;
        // The layout is called once per character, in order. A later allowed character therefore
        // sends setHelperVisible(false) after an earlier rejection has set the helper text.
        for (int i = start; i < end; ++i) {
            final char ch = source.charAt(i);
            if (this.isAllowed(ch)) {
                sb.append(ch);
                this.listener.setHelperVisible(false);
            }
            else {
                this.listener.setHelperText(this.replacement);
                allAllowed = 0;
            }
        }
        // With allowed "0123456789", inserting "1a2" leaves sb as "12" and the flag at 0, so "12"
        // replaces the insertion. Inserting "12" returns null instead.
        if (allAllowed != 0) {
            return null;
        }
        // When the source carries spans, they are copied onto the filtered text.
        if (source instanceof Spanned) {
            final SpannableString spannableString = new SpannableString(sb);
            TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, spannableString, 0);
            return spannableString;
        }
        return sb;
    }
}
