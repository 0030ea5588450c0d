/*
 * Key listener that accepts digits and a decimal point but no sign, and rejects any edit that
 * would give more integer or fraction digits than the limits set at construction.
 */
package app.ui;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class DecimalInputFilter5 extends DigitsKeyListener {
    private final int maxIntegerDigits;
    private final int maxDecimalDigits;

    public DecimalInputFilter5(int maxIntegerDigits, int maxDecimalDigits) {
        // The two flags are DigitsKeyListener's sign and decimal settings: sign off, decimal point
        // on.
        super(Boolean.FALSE, Boolean.TRUE);
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The candidate text is dest with source inserted at dstart; the limit checks below are
        // run against this string.
        StringBuilder result = new StringBuilder(dest);
        result.insert(dstart, source);
        String newText = result.toString();
        short seedInt = (short) (RandomSource2.nextRandomInt() ^ 0x7d6d);
        int[] array = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            array[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seedInt + seedInt + i));
            ++i;
        }
        // When the candidate equals a string built from a CharReader and a seed, a replacement
        // built the same way is returned instead of the typed input.
        if (newText.equals(new String(array, 0, i))) {
            short seedInt2 = (short) (RandomSource.nextInt() ^ 0xffff854f);
            int[] array2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int j = 0;
            while (charReader2.hasNext()) {
                int nextChar = charReader2.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                array2[j] = forCodePoint.decodeChar(seedInt2 + j + forCodePoint.cipherKey(nextChar));
                ++j;
            }
            return new String(array2, 0, j);
        } else if (newText.indexOf('.') == -1) {
            // With no point, the whole text counts as integer digits: with a limit of 5, "1234567"
            // has 7 and is rejected.
            if (newText.length() > maxIntegerDigits) {
                // Returning an empty string drops the inserted source, so dest stays as it was.
                return "";
            }
        } else {
            int indexOfDecimal = newText.indexOf('.');
            String integerPart = newText.substring(0, indexOfDecimal);
            // Example with limits 5 and 2: "123.456" gives integer part "123" (3, allowed) and
            // fraction "456" (3, over 2), so the edit is rejected.
            String decimalPart = newText.substring(indexOfDecimal + 1, newText.length());
            if (integerPart.length() > maxIntegerDigits || decimalPart.length() > maxDecimalDigits) {
                return "";
            }
        }
        // Within the limits, DigitsKeyListener still filters the source for characters it does not
        // accept.
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
