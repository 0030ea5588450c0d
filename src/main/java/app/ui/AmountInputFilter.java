/*
 * Limits edits to an amount field so it holds at most one decimal separator and at most
 * maxDecimals digits after it. On each call it logs the proposed change, then rejects a typed '.'
 * if the current text already holds a '.' or ','. It then finds the first separator and blocks
 * edits after it once the fraction is full. Returning null keeps the input as typed, and returning
 * "" drops it. Any exception accepts the edit.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class AmountInputFilter implements InputFilter {
    private final int maxDecimals;
    /**
     * Reset to 0 at the start of each filter call, so it carries no count from one edit to the
     * next.
     */
    private int dotCount = 0;

    public AmountInputFilter(int maxDecimals) {
        this.maxDecimals = maxDecimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Decodes the separator used in the log message
        short separatorKey = (short) (SeedGenerator2.nextInt() ^ 0x4704);
        int[] separatorCodes = new int["".length()];
        CodePointReader separatorReader = new CodePointReader("");
        int separatorCount = 0;
        while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            separatorCodes[separatorCount] = codec.encode(separatorKey + separatorCount + codec.decode(codePoint));
            separatorCount++;
        }
        String str = new String(separatorCodes, 0, separatorCount);
        String tag = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 30133));
        // Decodes the log message prefix
        short prefixKey = (short) (RandomSource2.nextRandomInt() ^ 0x558);
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixCount = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixCodes[prefixCount] = codec.encode(prefixKey + prefixKey + prefixCount + codec.decode(codePoint));
            prefixCount++;
        }
        String prefix = new String(prefixCodes, 0, prefixCount);
        try {
            LogUtil.warning(tag, new StringBuilder().append(prefix).append((Object) source).append(str).append(start).append(str).append(end).append(str).append(dest.toString()).append(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 28736), (short) (RandomSource2.nextRandomInt() ^ 23773))).toString());
            this.dotCount = 0;
            int dotIndex = -1;
            int dlen = dest.length();
            // Only the first inserted character is checked, and the length test stops charAt from
            // running on an empty source, such as a deletion. Example: dest "12.5" and source ".":
            // the loop reaches '.' at i=2, dotCount becomes 1, and "" is returned, so the second
            // separator is dropped. A ',' already in dest counts the same way.
            if (source.length() > 0 && source.charAt(start) == '.') {
                for (int i = 0; i < dlen; i++) {
                    char currentChar = dest.charAt(i);
                    if (currentChar == '.' || currentChar == ',') {
                        this.dotCount++;
                    }
                    if (this.dotCount == 1) {
                        return "";
                    }
                }
            }
            // Finds the first '.' or ','; dotIndex stays -1 when the text has neither.
            for (int i2 = 0; i2 < dlen; i2++) {
                char currentChar2 = dest.charAt(i2);
                if (currentChar2 == '.' || currentChar2 == ',') {
                    LogUtil.warning(tag, new StringBuilder().append(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 15612), (short) (RandomSource2.nextRandomInt() ^ 15211))).append(i2).append(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xfffffdd6), (short) (RandomSource.nextInt() ^ 0xffffdabf))).append(dlen).toString());
                    dotIndex = i2;
                    break;
                }
            }
            // With no separator there is no fraction to limit, so the edit is accepted.
            if (dotIndex < 0) {
                return null;
            }
            LogUtil.warning(tag, new StringBuilder().append(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 1794), (short) (RandomSource2.nextRandomInt() ^ 11417))).append(dotIndex).toString());
            // An edit that ends at or before the separator changes the whole-number part, which
            // this filter does not limit.
            if (dend <= dotIndex) {
                return null;
            }
            // dlen - dotIndex counts the separator plus the digits after it. Example with
            // maxDecimals 2: dest "1.2" gives 3-1=2, not above 2, so a third character is allowed;
            // dest "1.23" gives 4-1=3, so a further edit after the point is dropped.
            if (dlen - dotIndex > this.maxDecimals) {
                return "";
            }
            return null;
        } catch (Exception e) {
            // A failure while filtering lets the edit through unchanged rather than blocking
            // input.
            return null;
        }
    }
}
