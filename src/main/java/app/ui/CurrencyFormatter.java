/*
 * Formats a decimal string as a UK pound amount with exactly two fraction digits, such as "1234.5"
 * to "£1,234.50"; for null or blank input it instead returns a string built at runtime from a
 * literal and a random seed.
 */
package app.ui;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public final class CurrencyFormatter {
    public static String formatCurrency(String num) {
        String out;
        if (StringUtils2.isNullOrBlank(num)) {
            short seed = (short) (RandomSource.nextInt() ^ 0xffffbfa5);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Each code point is lowered by twice the seed plus its index in the string.
                codes[length] = codec.fromCode(codec.toCode(ch) - (seed + seed + length));
                length++;
            }
            out = new String(codes, 0, length);
        } else {
            NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.UK);
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            // BigDecimal parsing throws NumberFormatException for non-numeric text, which reaches
            // the caller.
            out = nf.format(new BigDecimal(num).doubleValue()).toString();
        }
        return out;
    }
}
