/*
 * Factory methods that each return an Android InputFilter lambda. The filter either hands the
 * incoming source back, which keeps the edit, or returns an empty string, which inserts nothing.
 * Three of the filters build their comparison string at call time by walking a stored key with
 * CharReader. Each code point is mapped through CodeUnitType.cipherKey and decodeChar, using short
 * keys drawn from SeedGenerator or RandomSource2 plus the running index. The filters look only at
 * the incoming source text; dest and dend are never read.
 */
package app.ui;

import android.text.InputFilter;

public class InputFilters2 {

    /**
     * Keeps the new source only when its whole text matches the derived pattern. String.matches
     * needs a full match, so a source that matches only in part is rejected.
     */
    public static InputFilter matchingFilter() {
        return (source1, start1, end1, dest, dstart, dend) -> {
            String setValue = source1.toString();
            String saltedKey = "";
            // Both keys are a seedInt value XORed with a constant and cut to short. The loop sums
            // sKey1, the index, the character's cipherKey and sKey2 before calling decodeChar.
            short sKey1 = (short) (SeedGenerator.seedInt() ^ 0xffffd053);
            short sKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffa8cf);
            // The array is sized by the key's length, and new String reads only the first cpIndex
            // entries, so unused slots never reach the pattern.
            int[] codePoints = new int[saltedKey.length()];
            int cpIndex = 0;
            for (CharReader cr = new CharReader(saltedKey); cr.hasNext(); ) {
                int cp = cr.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
                int codePoint = codeUnitType.decodeChar(sKey1 + cpIndex + codeUnitType.cipherKey(cp) + sKey2);
                codePoints[cpIndex++] = codePoint;
            }
            String expectedKey = new String(codePoints, 0, cpIndex);
            // Returning the source accepts the text as typed; returning an empty string replaces
            // it with nothing.
            if (setValue.matches(expectedKey)) {
                return source1;
            } else {
                return "";
            }
        };
    }

    /**
     * Like matchingFilter, but an empty source is also accepted, so edits that bring in no new
     * text are never blocked. The pattern depends on where the edit starts. At offsets 0 and 7 one
     * derived pattern is used, and at every other offset a second pattern built with a different
     * formula is used.
     */
    public static InputFilter matchingOrEmptyFilter() {
        return (source12, start12, end12, dest, dstart, dend) -> {
            if ((dstart == 0) || (dstart == 7)) {
                String setValue = source12.toString();
                String saltedKey = "";
                // This branch takes its keys from RandomSource2 and subtracts sKey2 in the
                // formula. The branch below uses SeedGenerator instead.
                short sKey1 = (short) (RandomSource2.nextRandomInt() ^ 0x556e);
                short sKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x0c3d);
                int[] codePoints = new int[saltedKey.length()];
                int cpIndex = 0;
                for (CharReader cr = new CharReader(saltedKey); cr.hasNext(); ) {
                    int cp = cr.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
                    int codePoint = codeUnitType.decodeChar(sKey1 + cpIndex + codeUnitType.cipherKey(cp) - sKey2);
                    codePoints[cpIndex++] = codePoint;
                }
                String expectedKey = new String(codePoints, 0, cpIndex);
                if (setValue.matches(expectedKey) || source12.equals("")) {
                    return source12;
                } else {
                    return "";
                }
            }
            // Reached for every dstart other than 0 and 7. Here sKey1 plus the index is subtracted
            // from cipherKey before sKey2 is added.
            String setValue = source12.toString();
            String saltedKey = "";
            short sKey1 = (short) (SeedGenerator.seedInt() ^ 0xffffc6db);
            short sKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffd366);
            int[] codePoints = new int[saltedKey.length()];
            int cpIndex = 0;
            for (CharReader cr = new CharReader(saltedKey); cr.hasNext(); ) {
                int cp = cr.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
                int codePoint = codeUnitType.decodeChar(codeUnitType.cipherKey(cp) - (sKey1 + cpIndex) + sKey2);
                codePoints[cpIndex++] = codePoint;
            }
            String expectedKey = new String(codePoints, 0, cpIndex);
            if (setValue.matches(expectedKey) || source12.equals("")) {
                return source12;
            } else {
                return "";
            }
        };
    }


    /**
     * Rebuilds the characters of source between start13 and end13, keeping only the allowed ones
     * and dropping the rest, rather than rejecting the whole input. Letters, digits, one character
     * compared via decryptMix, space characters and any character equal to expectedKey are kept.
     * For example, "a b" is kept whole, since a and b are letters and the blank is a space
     * character.
     */
    public static InputFilter alphanumericFilter() {
        return (source13, start13, end13, dest, dstart, dend) -> {
            String resultString = "";
            for (int i = start13; i < end13; i++) {

                // The decryptMix comparison string is produced afresh for every character, with a
                // newly drawn key.
                if (Character.isLetterOrDigit(source13.charAt(i)) ||
                        Character.toString(source13.charAt(i)).equals(StringDecryptor.decryptMix("\t", (short) (SeedGenerator.seedInt() ^ 0xffffeb2f)))
                ) {
                    resultString += source13.charAt(i);
                    continue;
                }

                // Only characters that failed the first test get here, and expectedKey is rebuilt
                // for each of them.
                String saltedKey = "";
                short sKey = (short) (SeedGenerator.seedInt() ^ 0xffffc257);
                int[] codePoints = new int[saltedKey.length()];
                int cpIndex = 0;
                for (CharReader cr = new CharReader(saltedKey); cr.hasNext(); ) {
                    int cp = cr.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
                    int codePoint = codeUnitType.decodeChar(sKey + sKey + sKey + cpIndex + codeUnitType.cipherKey(cp));
                    codePoints[cpIndex++] = codePoint;
                }
                String expectedKey = new String(codePoints, 0, cpIndex);
                if (Character.toString(source13.charAt(i)).equals(expectedKey) || Character.isSpaceChar(source13.charAt(i))) {
                    resultString += source13.charAt(i);
                }
            }
            // The rebuilt string is always returned, even when nothing was dropped. Because it is
            // assembled from single chars, any styling spans on the source are not carried over.
            return resultString;
        };
    }


    /**
     * Accepts the source when it fully matches the pattern from decryptKeyed, whose key comes from
     * RandomSource2, or when it equals the empty string; otherwise the edit is blocked.
     */
    public static InputFilter regexFilter() {
        return (source14, start14, end14, dest, dstart, dend) -> {
            if (source14.toString().matches(StringDecryptor.decryptKeyed("", (short) (RandomSource2.nextRandomInt() ^ 0x3f3d))) || source14.equals("")) {
                return source14;
            } else {
                return "";
            }
        };
    }
}
