/*
 * Classifies strings by pattern. Each single check tests a whole-string match against one
 * RegexConfig pattern and returns false for null. The composite checks OR several single checks
 * and stop at the first true one. A static initializer builds seven prefixes for startsWithPrefix,
 * and the phone-number checks hand their work to PhoneNumbers.
 */
package app.ui;

public final class InputValidator2 {

    /**
     * Filled once by the static initializer with prefix0 to prefix6 in that order;
     * startsWithPrefix tries them in that order.
     */
    public static String[] prefixes;

    static {
        // Each block builds one prefix by shifting every code point by a key, plus its index and
        // sometimes an offset; each key is a provider value XORed with a constant and cast to
        // short, so only the low 16 bits are kept.
        short key0 = (short) (KeyProvider3.value() ^ 0x4d16);
        int[] chars0 = new int["".length()];
        CodePointReader reader0 = new CodePointReader("");
        int length0 = 0;
        while (reader0.hasNext()) {
            int codePoint = reader0.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars0[length0] = codec.fromValue(key0 + length0 + codec.toValue(codePoint));
            length0++;
        }
        String prefix0 = new String(chars0, 0, length0);
        // prefix1 comes from StringDecryptor.decryptShift instead of an inline loop.
        String prefix1 = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffe3fa));
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffcb0e);
        int[] chars2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars2[length2] = codec.fromValue(key2 + key2 + length2 + codec.toValue(codePoint));
            length2++;
        }
        String prefix2 = new String(chars2, 0, length2);
        short key3 = (short) (KeyProvider3.value() ^ 0x650d);
        short offset3 = (short) (KeyProvider3.value() ^ 0x17ac);
        int[] chars3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int length3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars3[length3] = codec.fromValue(codec.toValue(codePoint) - (key3 + length3) - offset3);
            length3++;
        }
        String prefix3 = new String(chars3, 0, length3);
        short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffffe2);
        short offset4 = (short) (SeedGenerator.seedInt() ^ 0xffffd5fe);
        int[] chars4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int length4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars4[length4] = codec.fromValue(key4 + length4 + codec.toValue(codePoint) + offset4);
            length4++;
        }
        String prefix4 = new String(chars4, 0, length4);
        // prefix5 takes its key and offset from MaskProvider rather than KeyProvider3 or
        // SeedGenerator.
        short key5 = (short) (MaskProvider.value() ^ 0x1e1d);
        short offset5 = (short) (MaskProvider.value() ^ 0x1a1e);
        int[] chars5 = new int["".length()];
        CodePointReader reader5 = new CodePointReader("");
        int length5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars5[length5] = codec.fromValue(codec.toValue(codePoint) - (key5 + length5) + offset5);
            length5++;
        }
        String prefix5 = new String(chars5, 0, length5);
        short key6 = (short) (SeedGenerator.seedInt() ^ 0xffffb704);
        short offset6 = (short) (SeedGenerator.seedInt() ^ 0xffffbb26);
        int[] chars6 = new int["".length()];
        CodePointReader reader6 = new CodePointReader("");
        int length6 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars6[length6] = codec.fromValue(key6 + length6 + codec.toValue(codePoint) - offset6);
            length6++;
        }
        String prefix6 = new String(chars6, 0, length6);
        // Any prefix match returns true, so the order changes only how many prefixes are tried
        // before a result.
        prefixes = new String[] {prefix0, prefix1, prefix2, prefix3, prefix4, prefix5, prefix6};
    }

    /**
     * Covers K, P, U, L and Q, a superset of isPatternM's four, so any string that passes
     * isPatternM also passes this.
     */
    public static boolean isAnyMatch(String s) {
        return s != null && (
            isPatternK(s) ||
            isPatternP(s) ||
            isPatternU(s) ||
            isPatternL(s) ||
            isPatternQ(s)
        );
    }

    /**
     * String.matches needs the whole string to match and compiles the regex on every call.
     */
    public static boolean isPatternS(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_S.regex());
    }

    public static boolean isPatternC(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_C.regex());
    }

    public static boolean isPatternD(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_D.regex());
    }

    /**
     * True when PATTERN_D, PATTERN_C or PATTERN_O matches, via isPatternX, isPatternI and
     * isPatternO in that order.
     */
    public static boolean isNumericLike(String s) {
        return s != null && (
            isPatternX(s) ||
            isPatternI(s) ||
            isPatternO(s)
        );
    }

    /**
     * Matches against PATTERN_C, so its result is the same as isPatternC and isPatternI for any
     * input.
     */
    public static boolean isPatternG(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_C.regex());
    }

    public static boolean isPatternK(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_K.regex());
    }

    public static boolean isPatternL(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_L.regex());
    }

    public static boolean isPatternP(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_P.regex());
    }

    public static boolean isPatternQ(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_Q.regex());
    }

    public static boolean isPatternW(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_W.regex());
    }

    /**
     * The string must first match the regex from StringDecryptor.decryptMix as a whole, and only
     * then is it checked against the prefixes; hasPrefix is the null-guarded entry point, because
     * this method calls s.matches directly.
     */
    public static boolean startsWithPrefix(String s) {
        String regex = StringDecryptor.decryptMix("", (short) (KeyProvider3.value() ^ 0x7a15));
        if (s.matches(regex)) {
            for (String prefix : prefixes) {
                if (s.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses PATTERN_R, so it gives the same result as isPatternR.
     */
    public static boolean isPatternC2(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_R.regex());
    }

    public static boolean isPatternI(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_C.regex());
    }

    /**
     * Checks K, L, Q and P in turn and returns at the first match.
     */
    public static boolean isPatternM(String s) {
        return s != null && (
            isPatternK(s) ||
            isPatternL(s) ||
            isPatternQ(s) ||
            isPatternP(s)
        );
    }

    public static boolean isPatternO(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_O.regex());
    }

    public static boolean isPatternR(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_R.regex());
    }

    public static boolean isPatternU(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_U.regex());
    }

    /**
     * True for PATTERN_C, PATTERN_D or PATTERN_R, through isPatternG, isPatternZ and isPatternR;
     * isPatternW2 has the same body.
     */
    public static boolean isPatternV(String s) {
        return s != null && (
            isPatternG(s) ||
            isPatternZ(s) ||
            isPatternR(s)
        );
    }

    public static boolean isPatternW2(String s) {
        return s != null && (
            isPatternG(s) ||
            isPatternZ(s) ||
            isPatternR(s)
        );
    }

    /**
     * Uses PATTERN_D, as do isPatternD and isPatternZ.
     */
    public static boolean isPatternX(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_D.regex());
    }

    public static boolean isPatternZ(String s) {
        return s != null && s.matches(RegexConfig.PATTERN_D.regex());
    }

    // PhoneFormatter's checks. Its conversions take the same branches, with the same substrings, as
    // PhoneNumbers.addLocalPrefix and normalize, so each check is the one PhoneNumbers makes there.

    public static boolean isExcludedNumber(String s) {
        // Null gives false before PhoneNumbers is reached.
        return s != null && PhoneNumbers.hasExcludedPrefix(s);
    }

    public static boolean isSpecialNumber(String s) {
        // Passes s on without a null check, so null handling is left to PhoneNumbers.
        return PhoneNumbers.isSpecialNumber(s);
    }

    public static boolean isDomesticNumber(String s) {
        return s != null && PhoneNumbers.isNationalNumber(s);
    }

    public static boolean hasPrefix(String s) {
        return s != null && startsWithPrefix(s);
    }

    /** An 11-digit number whose first character is dropped (addLocalPrefix's first branch). */
    public static boolean isLocalNumber(String s) {
        return PhoneNumbers.isInternational(s);
    }

    /**
     * This and the delegates below each return a single PhoneNumbers check under a different name;
     * the names here say nothing about which check is made.
     */
    public static boolean hasThreeCharPrefix(String s) {
        return PhoneNumbers.isBareMobile(s);
    }

    public static boolean hasFourCharPrefix(String s) {
        return PhoneNumbers.isMobileNumber(s);
    }

    public static boolean hasAltFourCharPrefix(String s) {
        return PhoneNumbers.isLongDistance(s);
    }

    public static boolean hasFiveCharPrefix(String s) {
        return PhoneNumbers.isServiceNumber(s);
    }

    public static boolean hasThreeCharCode(String s) {
        return PhoneNumbers.isFullNumber(s);
    }

    public static boolean hasTwoCharCode(String s) {
        return PhoneNumbers.isFixedLine(s);
    }
}
