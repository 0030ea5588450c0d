/*
 * Android InputFilter for an IntlPaymentFragment field that accepts only digits and '.'. For each
 * inserted character it writes a warning log entry, then rejects the whole insertion as soon as
 * one character is neither a digit nor a dot.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {
    public final IntlPaymentFragment owner;

    public DecimalInputFilter(IntlPaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted range start..end is checked; a deletion has start equal to end, so it
        // always passes.
        for (int i = start; i < end; i++) {
            StringBuilder sb = new StringBuilder();
            short key = (short) (SeedGenerator2.nextInt() ^ 0x1b33);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x341d);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - offset);
                length++;
            }
            // The log message is the built prefix followed by the character under test.
            String message = sb.append(new String(codes, 0, length)).append(source.charAt(i)).toString();
            short tagKey = (short) (RandomSource.nextInt() ^ 0xffffa9bb);
            short tagOffset = (short) (RandomSource.nextInt() ^ 0xfffff0f5);
            int[] tagCodes = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                tagCodes[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(codePoint) + tagOffset);
                tagLength++;
            }
            // Logging happens before the check, so a rejected character is logged too.
            LogUtil.warning(new String(tagCodes, 0, tagLength), message);
            // Only digits and the decimal point are accepted.
            if (!Character.isDigit(source.charAt(i)) && source.charAt(i) != '.') {
                // Returning an empty string drops the whole inserted text, including digits before
                // the bad character; pasting "12a" inserts nothing.
                return "";
            }
        }
        // Null tells Android to keep the source text unchanged.
        return null;
    }
}
