/*
 * Input filter for SelectAmountActivity2 that accepts an insertion only if every inserted
 * character is a digit or a dot.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class NumericInputFilter implements InputFilter {
    public final SelectAmountActivity2 owner;

    public NumericInputFilter(SelectAmountActivity2 selectAmountActivity2) {
        owner = selectAmountActivity2;
    }

    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        for (int i5 = i; i5 < i2; i5++) {
            String message = StringDecryptor.decryptWithKeys("", (short) (RandomSource2.nextRandomInt() ^ 7993), (short) (RandomSource2.nextRandomInt() ^ 18983)) + charSequence.charAt(i5);
            LogUtil.warning(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 2751)), message);
            // One bad character rejects the whole insertion by returning the empty string, while
            // null at the end keeps the source as typed. A pasted 12a is dropped entirely, and
            // 12.5 passes.
            if (!Character.isDigit(charSequence.charAt(i5)) && charSequence.charAt(i5) != '.') {
                return "";
            }
        }
        return null;
    }
}
