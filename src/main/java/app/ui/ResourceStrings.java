/*
 * Builds lookup tables once at class load and turns a type byte and a flag byte into display text.
 * The static block fills typeNames with ten names. It fills binaryStrings with 256 entries
 * formatted from each index's binary digits. It fills flagNames with 64 entries, some composed
 * from a few base names and the rest taken from binaryStrings. lookupFlag chooses a table by type
 * and, for two cases, swaps a substring. formatMessage combines a prefix chosen by plural, the
 * start and end numbers, the type name and the flag text through one message pattern.
 */
package app.ui;

public final class ResourceStrings {


    /**
     * Indexed by the type byte. Types 10 and above get text formatted with their number in
     * formatMessage.
     */
    private static final String[] typeNames;
    /**
     * One entry per byte value from 0 to 255, used whenever a flag has no composed name.
     */
    private static final String[] binaryStrings;
    /**
     * Indexed by flag bits. Named entries are built from bits 1, 4, 8 and 32 and their listed
     * combinations.
     */
    private static final String[] flagNames;

    static {
        String we = StringDecryptor.decodeIndexed("", (short) (RandomSource2.nextRandomInt() ^ 6686));
        String com = StringDecryptor.decodeDual("", (short) (RandomSource.nextInt() ^ 54940), (short) (RandomSource.nextInt() ^ 57275));
        // Each loop of this shape walks a literal's code points. For position n it writes the code
        // that the character's CharMapper maps back from its own code plus the key, n and any
        // shift, then keeps only the count written.
        short indigoKey = (short) (RandomSource2.nextRandomInt() ^ 0x6701);
        short indigoShift = (short) (RandomSource2.nextRandomInt() ^ 0x696d);
        int[] indigoCodes = new int["".length()];
        StringCursor indigoCursor = new StringCursor("");
        int indigoCount = 0;
        while (indigoCursor.hasNext()) {
            int ch = indigoCursor.next();
            CharMapper mapper = CharMapper.of(ch);
            indigoCodes[indigoCount] = mapper.fromCode(indigoKey + indigoCount + mapper.toCode(ch) + indigoShift);
            indigoCount++;
        }
        String indigo = new String(indigoCodes, 0, indigoCount);
        short safeKey = (short) (SeedGenerator.seedInt() ^ 0xffff8cd9);
        short safeShift = (short) (SeedGenerator.seedInt() ^ 0xffffc1ac);
        int[] safeCodes = new int["".length()];
        StringCursor safeCursor = new StringCursor("");
        int safeCount = 0;
        while (safeCursor.hasNext()) {
            int ch = safeCursor.next();
            CharMapper mapper = CharMapper.of(ch);
            safeCodes[safeCount] = mapper.fromCode(mapper.toCode(ch) - (safeKey + safeCount) + safeShift);
            safeCount++;
        }
        String safe = new String(safeCodes, 0, safeCount);
        short innovativeKey = (short) (RandomSource.nextInt() ^ 0xffffc41a);
        short innovativeShift = (short) (RandomSource.nextInt() ^ 0xffffa8d6);
        int[] innovativeCodes = new int["".length()];
        StringCursor innovativeCursor = new StringCursor("");
        int innovativeCount = 0;
        while (innovativeCursor.hasNext()) {
            int ch = innovativeCursor.next();
            CharMapper mapper = CharMapper.of(ch);
            innovativeCodes[innovativeCount] = mapper.fromCode(innovativeKey + innovativeCount + mapper.toCode(ch) - innovativeShift);
            innovativeCount++;
        }
        String innovative = new String(innovativeCodes, 0, innovativeCount);
        String modular = StringDecryptor.decodeRotated("", (short) (KeyProvider3.getKey() ^ 22295));
        short alternativeKey = (short) (RandomSource2.nextRandomInt() ^ 0x6b49);
        int[] alternativeCodes = new int["".length()];
        StringCursor alternativeCursor = new StringCursor("");
        int alternativeCount = 0;
        while (alternativeCursor.hasNext()) {
            int ch = alternativeCursor.next();
            CharMapper mapper = CharMapper.of(ch);
            alternativeCodes[alternativeCount] = mapper.fromCode(alternativeKey + alternativeKey + alternativeKey + alternativeCount + mapper.toCode(ch));
            alternativeCount++;
        }
        String alternative = new String(alternativeCodes, 0, alternativeCount);
        String json = StringDecryptor.decodeOffset("", (short) (SeedGenerator.seedInt() ^ 51304));
        String regional = StringDecryptor.decodeMasked("", (short) (RandomSource.nextInt() ^ 60669));
        String platform = StringDecryptor.decodeShifted("", (short) (SeedGenerator.seedInt() ^ 40271));

        // Position in this array is the type value, so we is type 0 and platform is type 9.
        typeNames = new String[]{we, com, indigo, safe, innovative, modular, alternative, json, regional, platform};
        flagNames = new String[64];
        binaryStrings = new String[256];
        int i = 0;
        // For example, i = 5 gives the digits "101", which are formatted with the pattern built
        // below. Every space in the result then becomes '0'.
        while (i < binaryStrings.length) {
            String bin = Integer.toBinaryString(i);
            short binaryKey = (short) (SeedGenerator.seedInt() ^ 0xffffec95);
            int[] binaryCodes = new int["".length()];
            StringCursor binaryCursor = new StringCursor("");
            int binaryCount = 0;
            while (binaryCursor.hasNext()) {
                int ch = binaryCursor.next();
                CharMapper mapper = CharMapper.of(ch);
                binaryCodes[binaryCount] = mapper.fromCode(binaryKey + binaryKey + binaryCount + mapper.toCode(ch));
                binaryCount++;
            }
            String binary = new String(binaryCodes, 0, binaryCount);
            String format = MessageFormatter.format(binary, new Object[]{bin});
            binaryStrings[i++] = format.replace(' ', '0');
        }

        flagNames[0] = "";
        flagNames[1] = StringDecryptor.decodeDual("", (short) (KeyProvider3.getKey() ^ 8706), (short) (KeyProvider3.getKey() ^ 26902));

        int[] bits = {1};
        // Bit 8 appends blueprint to a name. The loop below sets flagNames[9] to flagNames[1] +
        // blueprint.
        flagNames[8] = StringDecryptor.decodePaired("", (short) (KeyProvider3.getKey() ^ 24593), (short) (KeyProvider3.getKey() ^ 9627));

        int bitsIndex = 0;
        String blueprint = StringDecryptor.decodeKeyed("", (short) (RandomSource.nextInt() ^ 48427), (short) (RandomSource.nextInt() ^ 32790));

        while (bitsIndex < bits.length) {
            int key = bits[bitsIndex];
            flagNames[key | 8] = flagNames[key] + blueprint;
            bitsIndex++;
        }

        flagNames[4] = StringDecryptor.decodeInterleaved("", (short) (KeyProvider3.getKey() ^ 31886), (short) (KeyProvider3.getKey() ^ 16475));

        flagNames[32] = StringDecryptor.decodeRotated("", (short) (KeyProvider3.getKey() ^ 28749));
        flagNames[36] = StringDecryptor.decodeMixed("", (short) (KeyProvider3.getKey() ^ 1762));
        // For each of 4, 32 and 36, this combines it with every bit in bits. Taking newbit 4 as an
        // example, flagNames[5] becomes flagNames[1] + flagNames[4], and flagNames[13] adds
        // blueprint. The same step fills 33 and 41 for 32, and 37 and 45 for 36.
        int[] newbits = {4, 32, 36};
        int i2 = 0;
        while (i2 < newbits.length) {
            int newbit = newbits[i2];
            int j = 0;
            while (j < bits.length) {
                int key2 = bits[j];
                flagNames[newbit | key2] = flagNames[key2] + "" + flagNames[newbit];
                flagNames[newbit | key2 | 8] = flagNames[key2] + "" + flagNames[newbit] + blueprint;
                j++;
            }
            i2++;
        }

        int i3 = 0;
        // Any slot still null falls back to its binary string, so flagNames[2] equals
        // binaryStrings[2].
        while (i3 < flagNames.length) {
            if (flagNames[i3] == null) {
                flagNames[i3] = binaryStrings[i3];
            }
            i3++;
        }
    }

    /**
     * Flag 0 yields "" for every type. Types 2, 3, 7 and 8 always use binaryStrings. Types 4 and 6
     * get their own string for flag 1 and binary text otherwise. Other types take flagNames for
     * flags below 64; type 5 with bit 4 set and type 0 with bit 32 set then replace one substring
     * in that name.
     */
    public static String lookupFlag(byte type, byte flag) {
        if (flag == 0) {
            return "";
        }
        if (type == 2 || type == 3) {
            return binaryStrings[flag];
        }
        if (type == 4 || type == 6) {
            if (flag == 1) {
                short key = (short) (SeedGenerator.seedInt() ^ 0xffffa816);
                short shift = (short) (SeedGenerator.seedInt() ^ 0xffffe7de);
                int[] codes = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharMapper mapper = CharMapper.of(ch);
                    codes[count] = mapper.fromCode(mapper.toCode(ch) - (key + count) - shift);
                    count++;
                }
                return new String(codes, 0, count);
            }
            return binaryStrings[flag];
        }
        if (type == 7 || type == 8) {
            return binaryStrings[flag];
        }
        // For example, type 1 with flag 5 returns flagNames[5], the composed name for bits 1 and
        // 4.
        String name = flag < flagNames.length ? flagNames[flag] : binaryStrings[flag];
        if (type == 5 && (flag & 4) != 0) {
            short searchKey = (short) (SeedGenerator.seedInt() ^ 0xffffbcaa);
            int[] searchCodes = new int["".length()];
            StringCursor searchCursor = new StringCursor("");
            int searchCount = 0;
            while (searchCursor.hasNext()) {
                int ch = searchCursor.next();
                CharMapper mapper = CharMapper.of(ch);
                searchCodes[searchCount] = mapper.fromCode(mapper.toCode(ch) - (searchKey + searchKey + searchCount));
                searchCount++;
            }
            String substringToReplace = new String(searchCodes, 0, searchCount);
            short replacementKey = (short) (KeyProvider3.getKey() ^ 0x5d8f);
            int[] replacementCodes = new int["".length()];
            StringCursor replacementCursor = new StringCursor("");
            int replacementCount = 0;
            while (replacementCursor.hasNext()) {
                int ch = replacementCursor.next();
                CharMapper mapper = CharMapper.of(ch);
                replacementCodes[replacementCount] = mapper.fromCode(replacementKey + replacementCount + mapper.toCode(ch));
                replacementCount++;
            }
            String replacement = new String(replacementCodes, 0, replacementCount);
            name = name.replace(substringToReplace, replacement);
        }
        if (type == 0 && (flag & 32) != 0) {
            String substringToReplaceWith = StringDecryptor.decodeShifted("", (short) (SeedGenerator.seedInt() ^ 0xffffa8af));
            short key = (short) (RandomSource.nextInt() ^ 0xffffc627);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.of(ch);
                codes[count] = mapper.fromCode(key + key + count + mapper.toCode(ch));
                count++;
            }
            String newName = new String(codes, 0, count);
            name = name.replace(substringToReplaceWith, newName);
        }
        return name;
    }




    /**
     * Unlike lookupFlag, a type that is too large does not fail here: it is written into a
     * fallback pattern. The final pattern receives five arguments in the order prefix, start, end,
     * type text, flag text.
     */
    public static String formatMessage(boolean plural, int start, int end, byte type, byte flag) {
        String typeStr = type < typeNames.length ? typeNames[type] : MessageFormatter.format(StringDecryptor.decodePaired("", (short) (SeedGenerator.seedInt() ^ 0xffffb276), (short) (SeedGenerator.seedInt() ^ 0xffff887f)), new Object[]{type});
        String flagStr = lookupFlag(type, flag);
        String prefix;
        if (plural) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x101a);
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x10e2);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.of(ch);
                codes[count] = mapper.fromCode(mapper.toCode(ch) - (key + count) + shift);
                count++;
            }
            prefix = new String(codes, 0, count);
        } else {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x678a);
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0xe65);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.of(ch);
                codes[count] = mapper.fromCode(key + count + mapper.toCode(ch) - shift);
                count++;
            }
            prefix = new String(codes, 0, count);
        }
        Object[] args = new Object[]{prefix, start, end, typeStr, flagStr};
        return MessageFormatter.format(StringDecryptor.decodeRotated("", (short) (RandomSource2.nextRandomInt() ^ 30868)), args);
    }
}
