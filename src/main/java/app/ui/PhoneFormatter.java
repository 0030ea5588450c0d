/*
 * Static helpers that reshape phone number strings by testing them with InputValidator2 and adding
 * or swapping a leading prefix. Each prefix is built at run time by shifting the code units of a
 * literal through CodeUnitType with keys from a seed generator. For null input, toDisplayNumber
 * and prefixWithCountry return the ErrorMessages text. normalizeMsisdn returns that text for blank
 * input. formatWithSeparators returns its input as given when it does not match.
 */
package app.ui;

public final class PhoneFormatter {
    /**
     * Excluded, special or already prefixed numbers come back unchanged. A domestic number without
     * a prefix gets one run-time prefix, and any other number gets the prefix built from a
     * one-character literal.
     */
    public static String toDisplayNumber(String str) {
        // The fallback copy is made before any check, even when it is not returned.
        String str2 = new String(ErrorMessages.messages.getText());
        if (str != null) {
            if (!InputValidator2.isExcludedNumber(str) && !InputValidator2.isSpecialNumber(str)) {
                // The domestic test is combined with the prefix test, so a domestic number that
                // already has a prefix falls through to the next branch and is returned as is.
                if (InputValidator2.isDomesticNumber(str) && !InputValidator2.hasPrefix(str)) {
                    StringBuilder sb = new StringBuilder();
                    short nextInt = (short) (SeedGenerator2.nextInt() ^ 813);
                    int[] iArr = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int i = 0;
                    while (charReader.hasNext()) {
                        int nextChar = charReader.nextChar();
                        CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                        iArr[i] = forCodePoint.decodeChar(nextInt + nextInt + i + forCodePoint.cipherKey(nextChar));
                        i++;
                    }
                    sb.append(new String(iArr, 0, i));
                    sb.append(str);
                    return sb.toString();
                } else if (InputValidator2.hasPrefix(str)) {
                    return str;
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    short nextInt2 = (short) (RandomSource.nextInt() ^ (-19337));
                    short nextInt3 = (short) (RandomSource.nextInt() ^ (-21406));
                    int[] iArr2 = new int["^".length()];
                    CharReader charReader2 = new CharReader("^");
                    int i2 = 0;
                    while (charReader2.hasNext()) {
                        int nextChar2 = charReader2.nextChar();
                        CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                        // Two RandomSource keys are used here: each code unit is lowered by the
                        // first key plus its position, then by the second key.
                        iArr2[i2] = forCodePoint2.decodeChar((forCodePoint2.cipherKey(nextChar2) - (nextInt2 + i2)) - nextInt3);
                        i2++;
                    }
                    sb2.append(new String(iArr2, 0, i2));
                    sb2.append(str);
                    return sb2.toString();
                }
            }
            return str;
        }
        return str2;
    }

    /**
     * Splits a number that has a three-character prefix into the prefix, the next five characters
     * and the rest, joined by ErrorMessages.SEPARATOR. For example, the 12 characters abcdefghijkl
     * become abc, defgh and ijkl. A matching input shorter than 8 characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String formatWithSeparators(String str) {
        ErrorMessages.messages.getText();
        return (str == null || str.length() <= 0 || !InputValidator2.hasThreeCharPrefix(str)) ? str : str.substring(0, 3) + ErrorMessages.SEPARATOR + str.substring(3, 8) + ErrorMessages.SEPARATOR + str.substring(8);
    }

    /**
     * For non-blank input, replaces the first leading prefix that InputValidator2 recognises with
     * one run-time prefix and keeps a ten-character body after it. Input that matches no prefix is
     * returned unchanged.
     */
    public static String normalizeMsisdn(String str) {
        String str2 = new String(ErrorMessages.messages.getText());
        if (StringUtils2.hasText(str)) {
            boolean isLocalNumber = InputValidator2.isLocalNumber(str);
            short nextInt = (short) (SeedGenerator.seedInt() ^ 58354);
            short nextInt2 = (short) (SeedGenerator.seedInt() ^ 53226);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(nextInt + i + forCodePoint.cipherKey(nextChar) + nextInt2);
                i++;
            }
            String str3 = new String(iArr, 0, i);
            // Replace the matched local or international prefix with the decoded one
            if (isLocalNumber) {
                // A local number drops one leading character and keeps characters 1 to 10; an
                // 11-character input therefore keeps its last ten characters.
                str = str3 + str.subSequence(1, 11);
            } else if (InputValidator2.hasThreeCharPrefix(str)) {
                // Each branch cuts off the matched prefix length (3, 4 or 5) and keeps exactly ten
                // characters. Longer inputs lose their tail, and shorter ones throw.
                str = str3 + str.subSequence(3, 13);
            } else if (InputValidator2.hasFourCharPrefix(str)) {
                str = str3 + str.subSequence(4, 14);
            } else if (InputValidator2.hasAltFourCharPrefix(str)) {
                str = str3 + str.subSequence(4, 14);
            } else if (InputValidator2.hasFiveCharPrefix(str)) {
                str = str3 + str.subSequence(5, 15);
            }
        } else {
            str = str2;
        }
        return str;
    }

    /**
     * Replaces a leading three- or two-character code with a run-time prefix and keeps the ten
     * characters after it. Other non-null input is returned unchanged.
     */
    public static String prefixWithCountry(String str) {
        String str2 = new String(ErrorMessages.messages.getText());
        if (str != null) {
            // The three-character test runs first, so a string matching both codes is cut at index
            // 3.
            boolean hasThreeCharCode = InputValidator2.hasThreeCharCode(str);
            short nextInt = (short) (SeedGenerator.seedInt() ^ 45452);
            short nextInt2 = (short) (SeedGenerator.seedInt() ^ 37553);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                // Each code unit's key is lowered by the first key plus its position and then
                // raised by the second key.
                iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i) + nextInt2);
                i++;
            }
            String str3 = new String(iArr, 0, i);
            if (hasThreeCharCode) {
                return str3 + str.subSequence(3, 13);
            } else if (InputValidator2.hasTwoCharCode(str)) {
                return str3 + str.subSequence(2, 12);
            } else {
                return str;
            }
        }
        return str2;
    }
}
