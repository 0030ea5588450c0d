/*
 * TextWatcher that keeps the owning MakeADonationFragment's reference input inside a pattern the
 * fragment supplies through getSessionKey. After each change it logs a derived message and trims
 * trailing characters until the text matches. It then writes the shorter text back and asks the
 * fragment to refresh its review state. The before and during callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

public class PatternTextWatcher implements TextWatcher {
    /**
     * Each use of owner goes through static accessors on MakeADonationFragment: one for the log
     * tag, one for the pattern, one for the input view and one for the refresh.
     */
    public final MakeADonationFragment owner;

    public PatternTextWatcher(MakeADonationFragment makeADonationFragment) {
        owner = makeADonationFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String tag = MakeADonationFragment.getLogTag(owner);
        short sKey1 = (short) (RandomSource2.nextRandomInt() ^ 0xf3c);
        short sKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x56b6);
        int[] codePoints = new int["".length()];
        int cpIndex = 0;
        for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
            int cp = cr.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
            int codePoint = codeUnitType.decodeChar(sKey1 + cpIndex + codeUnitType.cipherKey(cp) - sKey2);
            codePoints[cpIndex++] = codePoint;
        }
        // The warning text is built with RandomSource2 keys, using the same CharReader and
        // CodeUnitType loop as the rest of the package.
        LogUtil.warning(tag, new String(codePoints, 0, cpIndex));
        String value = editable.toString();
        // Blank text skips trimming altogether.
        int length = value.length();

        // trim trailing characters until the text matches the pattern again
        if (!AppUtils2.isBlank(value) && !Pattern.matches(MakeADonationFragment.getSessionKey(owner), value)) {
            // Each pass drops one character from the end. For example, "AB1!" tested against a
            // pattern of letters and digits loses "!" and stops at "AB1".
            while (!Pattern.matches(MakeADonationFragment.getSessionKey(owner), value)) {
                value = value.substring(0, length - 1);
                length = value.length();
            }
            // setText fires this watcher again. The new text already matches, so that second call
            // skips trimming and only logs and refreshes. setSelection then puts the cursor at the
            // end of the trimmed text.
            MakeADonationFragment.getReferenceInput(owner).setText(value);
            MakeADonationFragment.getReferenceInput(owner).setSelection(length);
        }

        // Runs on every change, whether or not the text was trimmed.
        MakeADonationFragment.refreshReviewState(owner);
    }
}
