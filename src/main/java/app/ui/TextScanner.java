/*
 * Two independent static checks on a StringBuffer, with no shared fields. The first rebuilds a
 * fixed list of 51 strings, each from an encoded literal and keys drawn from four outside sources,
 * then reports whether the buffer contains any of them. The second reports whether the buffer's
 * characters fail to follow any of five simple patterns: all equal, or a constant step of -1, +1,
 * +2 or -2. Neither method keeps anything between calls.
 */
package app.ui;

public final class TextScanner {

    /** Returns true if the content contains any of the decoded strings. */
    public static boolean containsAnyKnownString(StringBuffer content) {
        // Every call rebuilds all 51 entries from scratch, so nothing is cached between calls.
        // Twenty-one entries come straight from StringDecryptor helpers. The other thirty come
        // from inline loops that differ only in how each position's key is combined with the
        // cipher key. The sources are called in a fixed order down the method. If a source returns
        // a new value per call, moving, adding or removing a call shifts every later key drawn
        // from that source.
        String s1 = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x419a));
        // The cast keeps only the low 16 bits of the XOR, as a signed value. With 0xffffa33e, the
        // upper sixteen one-bits flip only bits the cast discards, so this equals
        // (short)(seedInt() ^ 0xa33e). s2 may be negative.
        short s2 = (short) (SeedGenerator.seedInt() ^ 0xffffa33e);
        // The buffer is sized by the literal's length in chars. cpi1 counts the slots actually
        // written, and that count, not the array length, bounds the String built after the loop.
        int[] cp1 = new int["".length()];
        CharReader cr1 = new CharReader("");
        int cpi1 = 0;
        // CharReader walks the same literal that sized the buffer, handing over one value per step
        // until hasNext reports none left.
        while (cr1.hasNext()) {
            final int cp = cr1.nextChar();
            // The type is chosen per value, so cipherKey and decodeChar below are applied with the
            // type matching this particular value.
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            // Post-increment: idx is this value's position, and cpi1 ends as the number of values
            // written.
            final int idx = cpi1++;
            // Shorts widen to int before adding, so the key grows by one per position without
            // narrowing. With s2 = 5, positions 0, 1 and 2 use keys 5, 6 and 7.
            final int baseKey = s2 + idx;
            final int encoded = ct.cipherKey(cp);
            // This variant adds the key to the cipher key. Other loops subtract it, double or
            // triple the base, or fold in a second key. Changing any loop's formula changes the
            // string that entry yields.
            cp1[idx] = ct.decodeChar(baseKey + encoded);
        }
        // new String(int[], offset, count) reads the entries as Unicode code points and throws
        // IllegalArgumentException if decodeChar produced a value outside the valid code point
        // range.
        String s3 = new String(cp1, 0, cpi1);
        // Key for a loop using the opposite order: decodeChar gets encoded - baseKey. For example,
        // cipher key 100 at position 2 with s4 = 10 gives 100 - 12 = 88.
        short s4 = (short) (RandomSource2.nextRandomInt() ^ 0x6bcc);
        int[] cp2 = new int["".length()];
        CharReader cr2 = new CharReader("");
        int cpi2 = 0;
        while (cr2.hasNext()) {
            final int cp = cr2.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi2++;
            final int baseKey = s4 + idx;
            final int encoded = ct.cipherKey(cp);
            cp2[idx] = ct.decodeChar(encoded - baseKey);
        }
        String s5 = new String(cp2, 0, cpi2);
        short s6 = (short) (SeedGenerator.seedInt() ^ 0xffffe82c);
        int[] cp3 = new int["".length()];
        CharReader cr3 = new CharReader("");
        int cpi3 = 0;
        while (cr3.hasNext()) {
            final int cp = cr3.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi3++;
            // The base is doubled before the index is added: s6 = 7 gives keys 14, 15 and 16 at
            // positions 0, 1 and 2.
            final int baseKey = s6 + s6 + idx;
            final int encoded = ct.cipherKey(cp);
            cp3[idx] = ct.decodeChar(baseKey + encoded);
        }
        String s7 = new String(cp3, 0, cpi3);
        // Java evaluates arguments left to right, so RandomSource.nextInt is called twice here:
        // first for the first key, then for the second.
        String s8 = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffc7f8), (short) (RandomSource.nextInt() ^ 0xffffc549));
        short s9 = (short) (SeedGenerator.seedInt() ^ 0xffffeee3);
        short s10 = (short) (SeedGenerator.seedInt() ^ 0xffffef10);
        int[] cp4 = new int["".length()];
        CharReader cr4 = new CharReader("");
        int cpi4 = 0;
        while (cr4.hasNext()) {
            final int cp = cr4.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi4++;
            final int baseKey = s9 + idx;
            final int encoded = ct.cipherKey(cp);
            // Two keys: s9 starts the per-position key and s10 is a fixed offset added on top. The
            // value passed is s9 + idx + cipher key + s10.
            cp4[idx] = ct.decodeChar(baseKey + encoded + s10);
        }
        String s11 = new String(cp4, 0, cpi4);
        String s12 = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8e3a), (short) (SeedGenerator.seedInt() ^ 0xffffbb47));
        short s13 = (short) (RandomSource.nextInt() ^ 0xffffebd1);
        short s14 = (short) (RandomSource.nextInt() ^ 0xffff9bec);
        int[] cp5 = new int["".length()];
        CharReader cr5 = new CharReader("");
        int cpi5 = 0;
        while (cr5.hasNext()) {
            final int cp = cr5.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi5++;
            final int baseKey = s13 + idx;
            final int encoded = ct.cipherKey(cp);
            // Same shape with the second key subtracted: s13 = 10, s14 = 3 and cipher key 50 at
            // position 1 give 10 + 1 + 50 - 3 = 58.
            cp5[idx] = ct.decodeChar(baseKey + encoded - s14);
        }
        String s15 = new String(cp5, 0, cpi5);
        String s16 = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x354e));
        short s17 = (short) (RandomSource.nextInt() ^ 0xffffbebe);
        int[] cp6 = new int["".length()];
        CharReader cr6 = new CharReader("");
        int cpi6 = 0;
        while (cr6.hasNext()) {
            final int cp = cr6.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi6++;
            // Tripled base: s17 = 4 gives keys 12, 13 and 14 at positions 0, 1 and 2. The sum
            // stays in int, so it is not narrowed back to 16 bits.
            final int baseKey = s17 + s17 + s17 + idx;
            final int encoded = ct.cipherKey(cp);
            cp6[idx] = ct.decodeChar(baseKey + encoded);
        }
        String s18 = new String(cp6, 0, cpi6);
        String s19 = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x52ae));
        short s20 = (short) (RandomSource.nextInt() ^ 0xffffd1b6);
        int[] cp7 = new int["".length()];
        CharReader cr7 = new CharReader("");
        int cpi7 = 0;
        while (cr7.hasNext()) {
            final int cp = cr7.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi7++;
            final int baseKey = s20 + idx;
            final int encoded = ct.cipherKey(cp);
            cp7[idx] = ct.decodeChar(baseKey + encoded);
        }
        String s21 = new String(cp7, 0, cpi7);
        short s22 = (short) (RandomSource2.nextRandomInt() ^ 0x4f9c);
        int[] cp8 = new int["".length()];
        CharReader cr8 = new CharReader("");
        int cpi8 = 0;
        while (cr8.hasNext()) {
            final int cp = cr8.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi8++;
            final int baseKey = s22 + idx;
            final int encoded = ct.cipherKey(cp);
            // Same subtracting form as the s4 loop, with its own key s22 drawn from RandomSource2.
            cp8[idx] = ct.decodeChar(encoded - baseKey);
        }
        String s23 = new String(cp8, 0, cpi8);
        String s24 = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffca26));
        // Both keys come from RandomSource2, called left to right, so the first call feeds the
        // first key.
        String s25 = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x2120), (short) (RandomSource2.nextRandomInt() ^ 0x3cf7));
        short s26 = (short) (SeedGenerator.seedInt() ^ 0xffffd09b);
        short s27 = (short) (SeedGenerator.seedInt() ^ 0xffffc1c1);
        int[] cp9 = new int["".length()];
        CharReader cr9 = new CharReader("");
        int cpi9 = 0;
        while (cr9.hasNext()) {
            final int cp = cr9.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi9++;
            final int baseKey = s26 + idx;
            final int encoded = ct.cipherKey(cp);
            cp9[idx] = ct.decodeChar(baseKey + encoded + s27);
        }
        String s28 = new String(cp9, 0, cpi9);
        String s29 = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x1ca4), (short) (RandomSource2.nextRandomInt() ^ 0x272a));
        short s30 = (short) (SeedGenerator2.nextInt() ^ 0x6ad8);
        short s31 = (short) (SeedGenerator2.nextInt() ^ 0x532c);
        int[] cp10 = new int["".length()];
        CharReader cr10 = new CharReader("");
        int cpi10 = 0;
        while (cr10.hasNext()) {
            final int cp = cr10.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi10++;
            final int baseKey = s30 + idx;
            final int encoded = ct.cipherKey(cp);
            // Keys here come from SeedGenerator2, with the second key subtracted after the
            // position key is added.
            cp10[idx] = ct.decodeChar(baseKey + encoded - s31);
        }
        String s32 = new String(cp10, 0, cpi10);
        short s33 = (short) (SeedGenerator2.nextInt() ^ 0xcc2);
        int[] cp11 = new int["".length()];
        CharReader cr11 = new CharReader("");
        int cpi11 = 0;
        while (cr11.hasNext()) {
            final int cp = cr11.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi11++;
            final int baseKey = s33 + s33 + s33 + idx;
            final int encoded = ct.cipherKey(cp);
            // Tripled base subtracted from the cipher key: s33 = 2 and cipher key 40 at position 1
            // give 40 - (6 + 1) = 33.
            cp11[idx] = ct.decodeChar(encoded - baseKey);
        }
        String s34 = new String(cp11, 0, cpi11);
        String s35 = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffcf4e));
        String s36 = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff986e));
        short s37 = (short) (RandomSource.nextInt() ^ 0xffffaf3b);
        int[] cp12 = new int["".length()];
        CharReader cr12 = new CharReader("");
        int cpi12 = 0;
        while (cr12.hasNext()) {
            final int cp = cr12.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi12++;
            final int baseKey = s37 + idx;
            final int encoded = ct.cipherKey(cp);
            cp12[idx] = ct.decodeChar(baseKey + encoded);
        }
        String s38 = new String(cp12, 0, cpi12);
        short s39 = (short) (RandomSource.nextInt() ^ 0xffffe657);
        int[] cp13 = new int["".length()];
        CharReader cr13 = new CharReader("");
        int cpi13 = 0;
        while (cr13.hasNext()) {
            final int cp = cr13.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi13++;
            final int baseKey = s39 + idx;
            final int encoded = ct.cipherKey(cp);
            cp13[idx] = ct.decodeChar(encoded - baseKey);
        }
        String s40 = new String(cp13, 0, cpi13);
        String s41 = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffbced));
        short s42 = (short) (RandomSource.nextInt() ^ 0xffffd43c);
        short s43 = (short) (RandomSource.nextInt() ^ 0xffff8e23);
        int[] cp14 = new int["".length()];
        CharReader cr14 = new CharReader("");
        int cpi14 = 0;
        while (cr14.hasNext()) {
            final int cp = cr14.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi14++;
            final int baseKey = s42 + idx;
            final int encoded = ct.cipherKey(cp);
            // Both keys are subtracted. The value is cipher key - (s42 + idx) - s43, so 90 - (5 +
            // 0) - 5 = 80.
            cp14[idx] = ct.decodeChar(encoded - baseKey - s43);
        }
        String s44 = new String(cp14, 0, cpi14);
        short s45 = (short) (SeedGenerator2.nextInt() ^ 0x2238);
        short s46 = (short) (SeedGenerator2.nextInt() ^ 0x53f9);
        int[] cp15 = new int["".length()];
        CharReader cr15 = new CharReader("");
        int cpi15 = 0;
        while (cr15.hasNext()) {
            final int cp = cr15.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi15++;
            final int baseKey = s45 + idx;
            final int encoded = ct.cipherKey(cp);
            cp15[idx] = ct.decodeChar(baseKey + encoded + s46);
        }
        String s47 = new String(cp15, 0, cpi15);
        short s48 = (short) (RandomSource2.nextRandomInt() ^ 0x3d53);
        short s49 = (short) (RandomSource2.nextRandomInt() ^ 0x66);
        int[] cp16 = new int["".length()];
        CharReader cr16 = new CharReader("");
        int cpi16 = 0;
        while (cr16.hasNext()) {
            final int cp = cr16.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi16++;
            final int baseKey = s48 + idx;
            final int encoded = ct.cipherKey(cp);
            // The position key is subtracted and s49 added: cipher key 30, s48 = 4, position 2 and
            // s49 = 1 give 30 - 6 + 1 = 25.
            cp16[idx] = ct.decodeChar(encoded - baseKey + s49);
        }
        String s50 = new String(cp16, 0, cpi16);
        // Three helper-built entries follow in a row, drawing four RandomSource values, then one
        // from SeedGenerator2, then one more from RandomSource.
        String s51 = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xfffff21a), (short) (RandomSource.nextInt() ^ 0xffffa2f0));
        String s52 = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x8bb));
        String s53 = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffa620));
        short s54 = (short) (RandomSource.nextInt() ^ 0xfffff902);
        int[] cp17 = new int["".length()];
        CharReader cr17 = new CharReader("");
        int cpi17 = 0;
        while (cr17.hasNext()) {
            final int cp = cr17.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi17++;
            final int baseKey = s54 + s54 + idx;
            final int encoded = ct.cipherKey(cp);
            // Doubled base subtracted: s54 = 3 at position 0 gives cipher key - 6.
            cp17[idx] = ct.decodeChar(encoded - baseKey);
        }
        String s55 = new String(cp17, 0, cpi17);
        short s56 = (short) (RandomSource.nextInt() ^ 0xffff88ae);
        int[] cp18 = new int["".length()];
        CharReader cr18 = new CharReader("");
        int cpi18 = 0;
        while (cr18.hasNext()) {
            final int cp = cr18.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi18++;
            final int baseKey = s56 + idx;
            final int encoded = ct.cipherKey(cp);
            cp18[idx] = ct.decodeChar(baseKey + encoded);
        }
        String s57 = new String(cp18, 0, cpi18);
        String s58 = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffb3d0));
        short s59 = (short) (SeedGenerator.seedInt() ^ 0xffffc15f);
        int[] cp19 = new int["".length()];
        CharReader cr19 = new CharReader("");
        int cpi19 = 0;
        while (cr19.hasNext()) {
            final int cp = cr19.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi19++;
            final int baseKey = s59 + s59 + idx;
            final int encoded = ct.cipherKey(cp);
            cp19[idx] = ct.decodeChar(baseKey + encoded);
        }
        String s60 = new String(cp19, 0, cpi19);
        // SeedGenerator2 is called twice, once per key, left to right.
        String s61 = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x6b6d), (short) (SeedGenerator2.nextInt() ^ 0x4548));
        short s62 = (short) (RandomSource.nextInt() ^ 0xfffffaf9);
        short s63 = (short) (RandomSource.nextInt() ^ 0xffff9088);
        int[] cp20 = new int["".length()];
        CharReader cr20 = new CharReader("");
        int cpi20 = 0;
        while (cr20.hasNext()) {
            final int cp = cr20.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi20++;
            final int baseKey = s62 + idx;
            final int encoded = ct.cipherKey(cp);
            cp20[idx] = ct.decodeChar(baseKey + encoded + s63);
        }
        String s64 = new String(cp20, 0, cpi20);
        short s65 = (short) (RandomSource2.nextRandomInt() ^ 0x11dc);
        short s66 = (short) (RandomSource2.nextRandomInt() ^ 0x4591);
        int[] cp21 = new int["".length()];
        CharReader cr21 = new CharReader("");
        int cpi21 = 0;
        while (cr21.hasNext()) {
            final int cp = cr21.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi21++;
            final int baseKey = s65 + idx;
            final int encoded = ct.cipherKey(cp);
            // Same form as the s48/s49 loop: subtract the position key, then add the second key.
            cp21[idx] = ct.decodeChar(encoded - baseKey + s66);
        }
        String s67 = new String(cp21, 0, cpi21);
        short s68 = (short) (RandomSource2.nextRandomInt() ^ 0x78a8);
        short s69 = (short) (RandomSource2.nextRandomInt() ^ 0x2eac);
        int[] cp22 = new int["".length()];
        CharReader cr22 = new CharReader("");
        int cpi22 = 0;
        while (cr22.hasNext()) {
            final int cp = cr22.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi22++;
            final int baseKey = s68 + idx;
            final int encoded = ct.cipherKey(cp);
            cp22[idx] = ct.decodeChar(baseKey + encoded - s69);
        }
        String s70 = new String(cp22, 0, cpi22);
        short s71 = (short) (SeedGenerator2.nextInt() ^ 0xf45);
        int[] cp23 = new int["".length()];
        CharReader cr23 = new CharReader("");
        int cpi23 = 0;
        while (cr23.hasNext()) {
            final int cp = cr23.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi23++;
            final int baseKey = s71 + s71 + s71 + idx;
            final int encoded = ct.cipherKey(cp);
            // Tripled base subtracted, as in the s33 loop, with a key drawn from SeedGenerator2.
            cp23[idx] = ct.decodeChar(encoded - baseKey);
        }
        String s72 = new String(cp23, 0, cpi23);
        short s73 = (short) (RandomSource.nextInt() ^ 0xffffb9c4);
        int[] cp24 = new int["".length()];
        CharReader cr24 = new CharReader("");
        int cpi24 = 0;
        while (cr24.hasNext()) {
            final int cp = cr24.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi24++;
            final int baseKey = s73 + s73 + s73 + idx;
            final int encoded = ct.cipherKey(cp);
            // Tripled base added, as in the s17 loop, with a key drawn from RandomSource.
            cp24[idx] = ct.decodeChar(baseKey + encoded);
        }
        String s74 = new String(cp24, 0, cpi24);
        short s75 = (short) (RandomSource.nextInt() ^ 0xffff905a);
        int[] cp25 = new int["".length()];
        CharReader cr25 = new CharReader("");
        int cpi25 = 0;
        while (cr25.hasNext()) {
            final int cp = cr25.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi25++;
            final int baseKey = s75 + s75 + idx;
            final int encoded = ct.cipherKey(cp);
            cp25[idx] = ct.decodeChar(encoded - baseKey);
        }
        String s76 = new String(cp25, 0, cpi25);
        String s77 = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x3cbd));
        String s78 = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x61c8));
        short s79 = (short) (SeedGenerator.seedInt() ^ 0xffffaf9e);
        int[] cp26 = new int["".length()];
        CharReader cr26 = new CharReader("");
        int cpi26 = 0;
        while (cr26.hasNext()) {
            final int cp = cr26.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi26++;
            final int baseKey = s79 + s79 + idx;
            final int encoded = ct.cipherKey(cp);
            cp26[idx] = ct.decodeChar(baseKey + encoded);
        }
        String s80 = new String(cp26, 0, cpi26);
        short s81 = (short) (RandomSource2.nextRandomInt() ^ 0x24ac);
        short s82 = (short) (RandomSource2.nextRandomInt() ^ 0x5cd5);
        int[] cp27 = new int["".length()];
        CharReader cr27 = new CharReader("");
        int cpi27 = 0;
        while (cr27.hasNext()) {
            final int cp = cr27.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi27++;
            final int baseKey = s81 + idx;
            final int encoded = ct.cipherKey(cp);
            // Both keys subtracted, as in the s42/s43 loop, here drawn from RandomSource2.
            cp27[idx] = ct.decodeChar(encoded - baseKey - s82);
        }
        String s83 = new String(cp27, 0, cpi27);
        short s84 = (short) (RandomSource2.nextRandomInt() ^ 0x329);
        short s85 = (short) (RandomSource2.nextRandomInt() ^ 0x443a);
        int[] cp28 = new int["".length()];
        CharReader cr28 = new CharReader("");
        int cpi28 = 0;
        while (cr28.hasNext()) {
            final int cp = cr28.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi28++;
            final int baseKey = s84 + idx;
            final int encoded = ct.cipherKey(cp);
            cp28[idx] = ct.decodeChar(baseKey + encoded + s85);
        }
        String s86 = new String(cp28, 0, cpi28);
        // Three helper-built entries in a row. The first two each draw two RandomSource2 values,
        // and the third draws one SeedGenerator value.
        String s87 = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x473b), (short) (RandomSource2.nextRandomInt() ^ 0x48f7));
        String s88 = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0xcfe), (short) (RandomSource2.nextRandomInt() ^ 0x64c3));
        String s89 = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xfffffca8));
        short s90 = (short) (RandomSource2.nextRandomInt() ^ 0xd8e);
        int[] cp29 = new int["".length()];
        CharReader cr29 = new CharReader("");
        int cpi29 = 0;
        while (cr29.hasNext()) {
            final int cp = cr29.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi29++;
            final int baseKey = s90 + s90 + s90 + idx;
            final int encoded = ct.cipherKey(cp);
            cp29[idx] = ct.decodeChar(baseKey + encoded);
        }
        String s91 = new String(cp29, 0, cpi29);
        short s92 = (short) (RandomSource2.nextRandomInt() ^ 0x6240);
        int[] cp30 = new int["".length()];
        CharReader cr30 = new CharReader("");
        int cpi30 = 0;
        while (cr30.hasNext()) {
            final int cp = cr30.nextChar();
            final CodeUnitType ct = CodeUnitType.forCodePoint(cp);
            final int idx = cpi30++;
            final int baseKey = s92 + s92 + idx;
            final int encoded = ct.cipherKey(cp);
            // Last loop, doubled base subtracted. s93 is the final one of the 51 entries.
            cp30[idx] = ct.decodeChar(encoded - baseKey);
        }
        String s93 = new String(cp30, 0, cpi30);
        // The order sets which entry is searched first, but not the result, since any single match
        // returns true.
        String[] knownStrings = {s1, s3, s5, s7, s8, s11, s12, s15, s16, s18, s19, s21, s23, s24, s25, s28, s29, s32, s34, s35, s36, s38, s40, s41, s44, s47, s50, s51, s52, s53, s55, s57, s58, s60, s61, s64, s67, s70, s72, s74, s76, s77, s78, s80, s83, s86, s87, s88, s89, s91, s93};

        // Stops at the first entry found anywhere in content, so the work is at most 51 substring
        // searches over the buffer. A null content throws NullPointerException at the first
        // indexOf.
        for (String known : knownStrings) {
            if (content.indexOf(known) != -1) {
                return true;
            }
        }

        // Reached only when every entry's indexOf returned -1.
        return false;
    }

    /**
     * Returns false if all characters are equal or if each character steps
     * from the previous one by a constant -1, +1, +2 or -2; true otherwise.
     */
    public static boolean isNotPatternedSequence(StringBuffer text) {
        // text must hold at least one character, because charAt(0) on an empty buffer throws
        // StringIndexOutOfBoundsException. The five checks run in order, and each returns false as
        // soon as its pattern holds across the whole text. Returning true needs all five to fail.
        // For example, "ax" is not uniform, and 'x' - 'a' is none of 1, -1, 2 or -2, so it returns
        // true.
        int startAt = 0;
        int len = text.length();
        // first is reused as the latest character read, and each step compares it with the one
        // just before.
        char first = text.charAt(startAt);
        boolean change = false;
        // The loop starts at index 1. A one-character buffer skips it, leaves change false and
        // returns false at the next check.
        for (int a = 0 + 1; a < len; a++) {
            char prev = first;
            first = text.charAt(a);
            if (first != prev) {
                change = true;
                break;
            }
        }
        // Uniform text, including a single character, counts as patterned. Past this line the
        // buffer holds at least two characters, so each later loop runs at least once and always
        // assigns change.
        if (change == false) return false;
        change = false;
        startAt = 0;
        len = text.length() - 1;
        // a walks from 0 to length - 2, and x is always a + 1, so each adjacent pair is checked
        // exactly once. len is length - 1, so x never passes the last index.
        for (int a = startAt, x = a + 1; a < len; a = x, x = a + 1) {
            // startAt is 0, so subtracting it from both sides changes nothing. A pair is flagged
            // unless the next char is one below the current one. For "dcba", every pair leaves
            // change false, and the method returns false.
            change = text.charAt(a) - startAt != text.charAt(x) - startAt + 1;
            if (change) {
                break;
            }
        }
        // change is false only when the loop ran to the end without a break, meaning every pair
        // matched. A break leaves it true.
        if (change == false) return false;
        change = false;
        startAt = 0;
        len = text.length() - 1;
        for (int a = startAt, x = a + 1; a < len; a = x, x = a + 1) {
            // Pairs pass when the next char is one above: "abcd" gives 'a' == 'b' - 1 and so on,
            // so it returns false here.
            change = text.charAt(a) - startAt != text.charAt(x) - startAt - 1;
            if (change) {
                break;
            }
        }
        if (change == false) return false;
        change = false;
        startAt = 0;
        len = text.length() - 1;
        for (int a = startAt, x = a + 1; a < len; a = x, x = a + 1) {
            // Steps of +2: "aceg" satisfies 'a' == 'c' - 2 for every pair.
            change = text.charAt(a) - startAt != text.charAt(x) - startAt - 2;
            if (change) {
                break;
            }
        }
        if (change == false) return false;
        change = false;
        startAt = 0;
        len = text.length() - 1;
        for (int a = startAt, x = a + 1; a < len; a = x, x = a + 1) {
            // Steps of -2: "geca" satisfies 'g' == 'e' + 2 for every pair.
            change = text.charAt(a) - startAt != text.charAt(x) - startAt + 2;
            if (change) {
                break;
            }
        }
        if (change == false) return false;
        // Reached only when the text is not uniform and no constant step holds for all pairs. For
        // "abd", 'a' to 'b' is +1 but 'b' to 'd' is +2, so every step check breaks early and the
        // result is true.
        return true;
    }
}
