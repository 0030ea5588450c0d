/*
 * Tests an input string against small sets of constant strings rebuilt on each call. checkLegacy
 * and checkPrimary return true when the input equals any of their five candidates. checkFallback
 * accepts whatever checkPrimary accepts and then tries five more, while isUnlisted returns true
 * when the input differs from its single candidate. Candidates come either from StringDecryptor
 * helpers or from inline loops that read code points through CharReader and rebuild each one with
 * CodeUnitType, using a key built from a generator value and the position. Each check stops
 * decoding at its first match, and a null input throws NullPointerException at the first equals
 * call.
 */
package app.ui;

/**
 * Each check decodes its candidate values at runtime and compares them with the input.
 */
public final class StringMatcher {
    /**
     * Static-only helper; the private constructor keeps it from being instantiated.
     */
    private StringMatcher() {}

    public static boolean checkLegacy(String val) {
        if (!val.equals(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffabcd)))) {
            // The key is the low 16 bits of the generator value XOR a constant, and it is added
            // twice. At index 2 the decode argument is key + key + 2 + cipherKey(cp).
            short key = (short) (RandomSource.nextInt() ^ 0xffffe1d8);
            // The buffer has one slot per char of the source, and new String copies only the idx
            // slots that were filled.
            int[] buffer = new int["".length()];
            CharReader reader = new CharReader("");
            int idx = 0;
            while (reader.hasNext()) {
                int cp = reader.nextChar();
                CodeUnitType opType = CodeUnitType.forCodePoint(cp);
                buffer[idx] = opType.decodeChar(key + key + idx + opType.cipherKey(cp));
                idx++;
            }
            String firstCandidate = new String(buffer, 0, idx);
            if (!val.equals(firstCandidate)) {
                short offset = (short) (SeedGenerator.seedInt() ^ 0xffffa8ed);
                short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffe3a6);
                int[] buf = new int["".length()];
                CharReader reader2 = new CharReader("");
                int i = 0;
                while (reader2.hasNext()) {
                    int cp = reader2.nextChar();
                    CodeUnitType opType = CodeUnitType.forCodePoint(cp);
                    // This variant subtracts: cipherKey(cp) - (offset + i) - key2. For example,
                    // with offset 10 and key2 5, position 3 gives cipherKey(cp) - 18.
                    buf[i] = opType.decodeChar(opType.cipherKey(cp) - (offset + i) - key2);
                    i++;
                }
                String secondCandidate = new String(buf, 0, i);
                if (!val.equals(secondCandidate)) {
                    short toAdd = (short) (SeedGenerator2.nextInt() ^ 0x6e70);
                    short toSub = (short) (SeedGenerator2.nextInt() ^ 0x31d5);
                    int[] tokens = new int["".length()];
                    CharReader reader3 = new CharReader("");
                    int j = 0;
                    while (reader3.hasNext()) {
                        int cp = reader3.nextChar();
                        CodeUnitType opType = CodeUnitType.forCodePoint(cp);
                        // This variant adds both keys to the position. With toAdd 4 and toSub 6,
                        // position 1 gives cipherKey(cp) + 11.
                        tokens[j] = opType.decodeChar(toAdd + j + opType.cipherKey(cp) + toSub);
                        j++;
                    }
                    String thirdCandidate = new String(tokens, 0, j);
                    if (!val.equals(thirdCandidate)) {
                        if (!val.equals(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff808a), (short) (SeedGenerator.seedInt() ^ 0xfffff61e)))) {
                            // False comes back only after all five comparisons fail; any match
                            // falls through to true.
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public static boolean checkFallback(String val) {
        // checkPrimary runs first, so every value it accepts is accepted here without decoding the
        // five further candidates.
        if (!checkPrimary(val)) {
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x1c);
            short adj = (short) (RandomSource2.nextRandomInt() ^ 0x11be);
            int[] vals = new int["".length()];
            CharReader reader1 = new CharReader("");
            int k = 0;
            while (reader1.hasNext()) {
                int cp = reader1.nextChar();
                CodeUnitType opType = CodeUnitType.forCodePoint(cp);
                vals[k] = opType.decodeChar(shift + k + opType.cipherKey(cp) - adj);
                k++;
            }
            String firstCandidate = new String(vals, 0, k);
            if (!val.equals(firstCandidate)) {
                if (!val.equals(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x2be7)))) {
                    short key3 = (short) (SeedGenerator2.nextInt() ^ 0x3968);
                    int[] codes = new int["".length()];
                    CharReader reader2 = new CharReader("");
                    int l = 0;
                    while (reader2.hasNext()) {
                        int cp = reader2.nextChar();
                        CodeUnitType opType = CodeUnitType.forCodePoint(cp);
                        // The short key is promoted to int before multiplying, so key3 * 3 cannot
                        // wrap at 16 bits. A key3 of 100 gives 300 + l + cipherKey(cp).
                        codes[l] = opType.decodeChar(key3 * 3 + l + opType.cipherKey(cp));
                        l++;
                    }
                    String secondCandidate = new String(codes, 0, l);
                    if (!val.equals(secondCandidate)) {
                        if (!val.equals(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffe87d)))) {
                            short shift2 = (short) (SeedGenerator.seedInt() ^ 0xffffd8a3);
                            int[] arr = new int["".length()];
                            CharReader reader3 = new CharReader("");
                            int m = 0;
                            while (reader3.hasNext()) {
                                int cp = reader3.nextChar();
                                CodeUnitType opType = CodeUnitType.forCodePoint(cp);
                                arr[m] = opType.decodeChar(shift2 + m + opType.cipherKey(cp));
                                m++;
                            }
                            String thirdCandidate = new String(arr, 0, m);
                            if (!val.equals(thirdCandidate)) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true for any input except the single decoded candidate, so it is the negation of one
     * equality test.
     */
    public static boolean isUnlisted(String val) {
        short shift = (short) (RandomSource.nextInt() ^ 0xffff954c);
        int[] vals = new int["".length()];
        CharReader reader1 = new CharReader("");
        int j = 0;
        while (reader1.hasNext()) {
            int cp = reader1.nextChar();
            CodeUnitType opType = CodeUnitType.forCodePoint(cp);
            // The key grows with position and is subtracted. With shift 7, index 0 uses
            // cipherKey(cp) - 7 and index 1 uses cipherKey(cp) - 8.
            vals[j] = opType.decodeChar(opType.cipherKey(cp) - (shift + j));
            j++;
        }
        String candidate = new String(vals, 0, j);
        return !val.equals(candidate);
    }

    public static boolean checkPrimary(String val) {
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0xaaf);
        int[] arr = new int["".length()];
        CharReader reader1 = new CharReader("");
        int idx = 0;
        while (reader1.hasNext()) {
            int cp = reader1.nextChar();
            CodeUnitType opType = CodeUnitType.forCodePoint(cp);
            // The key is doubled as in checkLegacy, so with shift 5 position 0 decodes with 10 +
            // cipherKey(cp).
            arr[idx] = opType.decodeChar(shift + shift + idx + opType.cipherKey(cp));
            idx++;
        }
        String firstCandidate = new String(arr, 0, idx);
        if (!val.equals(firstCandidate)) {
            if (!val.equals(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x54f9), (short) (RandomSource2.nextRandomInt() ^ 0x69e7)))) {
                if (!val.equals(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x4e86), (short) (SeedGenerator2.nextInt() ^ 0x2b7)))) {
                    short baseKey = (short) (SeedGenerator2.nextInt() ^ 0x2379);
                    short offset = (short) (SeedGenerator2.nextInt() ^ 0x7481);
                    int[] buf = new int["".length()];
                    CharReader reader2 = new CharReader("");
                    int i = 0;
                    while (reader2.hasNext()) {
                        int cp = reader2.nextChar();
                        CodeUnitType opType = CodeUnitType.forCodePoint(cp);
                        // The position-shifted base key is subtracted and the offset added back:
                        // with baseKey 20 and offset 3, position 1 gives cipherKey(cp) - 18.
                        buf[i] = opType.decodeChar(opType.cipherKey(cp) - (baseKey + i) + offset);
                        i++;
                    }
                    String secondCandidate = new String(buf, 0, i);
                    if (!val.equals(secondCandidate)) {
                        short p1 = (short) (RandomSource.nextInt() ^ 0xffffb66e);
                        short p2 = (short) (RandomSource.nextInt() ^ 0xffffcbce);
                        int[] chars = new int["".length()];
                        CharReader reader3 = new CharReader("");
                        int j = 0;
                        while (reader3.hasNext()) {
                            int cp = reader3.nextChar();
                            CodeUnitType opType = CodeUnitType.forCodePoint(cp);
                            chars[j] = opType.decodeChar(p1 + j + opType.cipherKey(cp) - p2);
                            j++;
                        }
                        String thirdCandidate = new String(chars, 0, j);
                        if (!val.equals(thirdCandidate)) {
                            // Returns false only when none of the five candidates matched.
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
