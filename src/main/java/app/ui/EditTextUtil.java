/*
 * Static helpers that read and reformat text, mostly from Android EditText fields. They cover
 * trimmed reads that treat a null field as empty, case checks and conversions, title casing, digit
 * extraction, and getLabel, which builds 32 strings and returns one by index. The string-building
 * loops in getLabel and toTitleCase follow one scheme: walk the code points of a literal, map each
 * through CharMapper, shift it by a generator-derived key plus its position, and collect the
 * results. No state is kept between calls.
 */
package app.ui;

import android.widget.EditText;

public final class EditTextUtil {
    /**
     * Length of the field's text after trimming. A null field counts as 0, so callers need no null
     * check of their own.
     */
    private static int countTrimmedLength(EditText field) {
        if (field != null)
        { return field.getText().toString().trim().length(); }
        return 0;
    }

    /**
     * Trimmed field text, or the empty string for a null field. capitalizeSingleChar uses it to
     * read the first character.
     */
    private static String getTrimmedText(EditText field) {
        String text = "";
        if (field != null) {
            text = field.getText().toString().trim(); }
        return text;
    }

    /**
     * Builds all 32 labels on every call, then returns the one at index length. Only 1 to 31 are
     * accepted, so label0 is built but never returned.
     */
    public static final String getLabel(int length) throws IllegalStateException {
        // Each label below is an obfuscated string constant decoded at runtime.
        short key0 = (short) (SeedGenerator2.nextInt() ^ 0x5b9c);
        // The array is sized by the literal's UTF-16 length, which is never smaller than its code
        // point count, so writing one entry per code point cannot overflow it.
        int[] codes0 = new int["".length()];
        CodePointIterator iterator0 = new CodePointIterator("");
        int count0 = 0;
        while (iterator0.hasNext()) {
            int codePoint = iterator0.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point is decoded by its own mapper, shifted up by key0 plus its position,
            // and encoded back, so equal characters at different positions shift by different
            // amounts.
            codes0[count0] = mapper.encode(key0 + count0 + mapper.decode(codePoint));
            count0++;
        }
        // Only the count entries actually written become part of the string; spare array slots are
        // ignored.
        String label0 = new String(codes0, 0, count0);
        // Single-call alternative to the loop: StringDecryptor.decryptShift receives the literal
        // and a short derived the same way, here from RandomSource.
        String label1 = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffbdd6));
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x2e9);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int count2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Same loop with the key counted twice: the shift is 2 × key2 plus the position.
            codes2[count2] = mapper.encode(key2 + key2 + count2 + mapper.decode(codePoint));
            count2++;
        }
        String label2 = new String(codes2, 0, count2);
        short key3 = (short) (RandomSource.nextInt() ^ 0xffff993b);
        short offset3 = (short) (RandomSource.nextInt() ^ 0xffff8375);
        int[] codes3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int count3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Here the shift goes downward: key3 plus the position, and then offset3, are
            // subtracted from each decoded value.
            codes3[count3] = mapper.encode(mapper.decode(codePoint) - (key3 + count3) - offset3);
            count3++;
        }
        String label3 = new String(codes3, 0, count3);
        short key4 = (short) (RandomSource.nextInt() ^ 0xffffe82a);
        short offset4 = (short) (RandomSource.nextInt() ^ 0xffffb41e);
        int[] codes4 = new int["".length()];
        CodePointIterator iterator4 = new CodePointIterator("");
        int count4 = 0;
        while (iterator4.hasNext()) {
            int codePoint = iterator4.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Two shorts both add here: each value rises by key4, the position and offset4.
            codes4[count4] = mapper.encode(key4 + count4 + mapper.decode(codePoint) + offset4);
            count4++;
        }
        String label4 = new String(codes4, 0, count4);
        short key5 = (short) (RandomSource.nextInt() ^ 0xffffddf8);
        short offset5 = (short) (RandomSource.nextInt() ^ 0xffffcb4f);
        int[] codes5 = new int["".length()];
        CodePointIterator iterator5 = new CodePointIterator("");
        int count5 = 0;
        while (iterator5.hasNext()) {
            int codePoint = iterator5.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Mixed direction: key5 and the position are subtracted while offset5 is added back.
            codes5[count5] = mapper.encode(mapper.decode(codePoint) - (key5 + count5) + offset5);
            count5++;
        }
        String label5 = new String(codes5, 0, count5);
        short key6 = (short) (SeedGenerator2.nextInt() ^ 0x3c32);
        short offset6 = (short) (SeedGenerator2.nextInt() ^ 0x453a);
        int[] codes6 = new int["".length()];
        CodePointIterator iterator6 = new CodePointIterator("");
        int count6 = 0;
        while (iterator6.hasNext()) {
            int codePoint = iterator6.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Mixed the other way: key6 and the position are added and offset6 is taken off.
            codes6[count6] = mapper.encode(key6 + count6 + mapper.decode(codePoint) - offset6);
            count6++;
        }
        String label6 = new String(codes6, 0, count6);
        String label7 = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0xcc5));
        short key8 = (short) (SeedGenerator2.nextInt() ^ 0x6fc3);
        int[] codes8 = new int["".length()];
        CodePointIterator iterator8 = new CodePointIterator("");
        int count8 = 0;
        while (iterator8.hasNext()) {
            int codePoint = iterator8.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Triple key: the upward shift is 3 × key8 plus the position.
            codes8[count8] = mapper.encode(key8 + key8 + key8 + count8 + mapper.decode(codePoint));
            count8++;
        }
        String label8 = new String(codes8, 0, count8);
        short key9 = (short) (SeedGenerator.seedInt() ^ 0xffffdce9);
        int[] codes9 = new int["".length()];
        CodePointIterator iterator9 = new CodePointIterator("");
        int count9 = 0;
        while (iterator9.hasNext()) {
            int codePoint = iterator9.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Downward shift by 2 × key9 plus the position.
            codes9[count9] = mapper.encode(mapper.decode(codePoint) - (key9 + key9 + count9));
            count9++;
        }
        String label9 = new String(codes9, 0, count9);
        String label10 = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffb087));
        short key11 = (short) (RandomSource2.nextRandomInt() ^ 0x69c5);
        int[] codes11 = new int["".length()];
        CodePointIterator iterator11 = new CodePointIterator("");
        int count11 = 0;
        while (iterator11.hasNext()) {
            int codePoint = iterator11.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Plain downward shift by key11 plus the position, the subtracting counterpart of the
            // label0 loop.
            codes11[count11] = mapper.encode(mapper.decode(codePoint) - (key11 + count11));
            count11++;
        }
        String label11 = new String(codes11, 0, count11);
        String label12 = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffec38));
        short key13 = (short) (RandomSource2.nextRandomInt() ^ 0x388c);
        short offset13 = (short) (RandomSource2.nextRandomInt() ^ 0x2e3b);
        int[] codes13 = new int["".length()];
        CodePointIterator iterator13 = new CodePointIterator("");
        int count13 = 0;
        while (iterator13.hasNext()) {
            int codePoint = iterator13.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes13[count13] = mapper.encode(mapper.decode(codePoint) - (key13 + count13) - offset13);
            count13++;
        }
        String label13 = new String(codes13, 0, count13);
        // decryptOffset takes two separately derived shorts, both from RandomSource. Java
        // evaluates arguments left to right, so the generator calls happen in argument order.
        String label14 = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffc553), (short) (RandomSource.nextInt() ^ 0xfffff65b));
        short key15 = (short) (SeedGenerator.seedInt() ^ 0xfffffc49);
        short offset15 = (short) (SeedGenerator.seedInt() ^ 0xffffc03e);
        int[] codes15 = new int["".length()];
        CodePointIterator iterator15 = new CodePointIterator("");
        int count15 = 0;
        while (iterator15.hasNext()) {
            int codePoint = iterator15.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes15[count15] = mapper.encode(mapper.decode(codePoint) - (key15 + count15) + offset15);
            count15++;
        }
        String label15 = new String(codes15, 0, count15);
        String label16 = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x481e), (short) (RandomSource2.nextRandomInt() ^ 0x3e6b));
        short key17 = (short) (SeedGenerator.seedInt() ^ 0xffff9a17);
        int[] codes17 = new int["".length()];
        CodePointIterator iterator17 = new CodePointIterator("");
        int count17 = 0;
        while (iterator17.hasNext()) {
            int codePoint = iterator17.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Downward shift by 3 × key17 plus the position.
            codes17[count17] = mapper.encode(mapper.decode(codePoint) - (key17 + key17 + key17 + count17));
            count17++;
        }
        String label17 = new String(codes17, 0, count17);
        // Two single-call labels in a row; each draws its key from a different generator,
        // SeedGenerator and then RandomSource.
        String label18 = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffeb5b));
        String label19 = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffe1fd));
        short key20 = (short) (RandomSource.nextInt() ^ 0xffffb347);
        int[] codes20 = new int["".length()];
        CodePointIterator iterator20 = new CodePointIterator("");
        int count20 = 0;
        while (iterator20.hasNext()) {
            int codePoint = iterator20.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes20[count20] = mapper.encode(key20 + count20 + mapper.decode(codePoint));
            count20++;
        }
        String label20 = new String(codes20, 0, count20);
        String label21 = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffbf5e));
        short key22 = (short) (RandomSource.nextInt() ^ 0xffff86e5);
        int[] codes22 = new int["".length()];
        CodePointIterator iterator22 = new CodePointIterator("");
        int count22 = 0;
        while (iterator22.hasNext()) {
            int codePoint = iterator22.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes22[count22] = mapper.encode(key22 + key22 + count22 + mapper.decode(codePoint));
            count22++;
        }
        String label22 = new String(codes22, 0, count22);
        // decryptSubtract, like decryptOffset, decryptOrAnd and decryptMask, takes two shorts
        // drawn from one generator in left-to-right order.
        String label23 = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff96a2), (short) (SeedGenerator.seedInt() ^ 0xffff9629));
        short key24 = (short) (SeedGenerator.seedInt() ^ 0xffffbffe);
        short offset24 = (short) (SeedGenerator.seedInt() ^ 0xffff91b8);
        int[] codes24 = new int["".length()];
        CodePointIterator iterator24 = new CodePointIterator("");
        int count24 = 0;
        while (iterator24.hasNext()) {
            int codePoint = iterator24.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes24[count24] = mapper.encode(key24 + count24 + mapper.decode(codePoint) + offset24);
            count24++;
        }
        String label24 = new String(codes24, 0, count24);
        String label25 = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x2c07), (short) (RandomSource2.nextRandomInt() ^ 0x1e66));
        short key26 = (short) (RandomSource2.nextRandomInt() ^ 0xa34);
        short offset26 = (short) (RandomSource2.nextRandomInt() ^ 0x5295);
        int[] codes26 = new int["".length()];
        CodePointIterator iterator26 = new CodePointIterator("");
        int count26 = 0;
        while (iterator26.hasNext()) {
            int codePoint = iterator26.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes26[count26] = mapper.encode(key26 + count26 + mapper.decode(codePoint) - offset26);
            count26++;
        }
        String label26 = new String(codes26, 0, count26);
        short key27 = (short) (RandomSource.nextInt() ^ 0xffffaa64);
        int[] codes27 = new int["".length()];
        CodePointIterator iterator27 = new CodePointIterator("");
        int count27 = 0;
        while (iterator27.hasNext()) {
            int codePoint = iterator27.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes27[count27] = mapper.encode(mapper.decode(codePoint) - (key27 + key27 + key27 + count27));
            count27++;
        }
        String label27 = new String(codes27, 0, count27);
        short key28 = (short) (SeedGenerator2.nextInt() ^ 0xa3a);
        int[] codes28 = new int["".length()];
        CodePointIterator iterator28 = new CodePointIterator("");
        int count28 = 0;
        while (iterator28.hasNext()) {
            int codePoint = iterator28.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes28[count28] = mapper.encode(key28 + key28 + key28 + count28 + mapper.decode(codePoint));
            count28++;
        }
        String label28 = new String(codes28, 0, count28);
        String label29 = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffac29));
        String label30 = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x5bbd));
        short key31 = (short) (SeedGenerator2.nextInt() ^ 0x4711);
        int[] codes31 = new int["".length()];
        CodePointIterator iterator31 = new CodePointIterator("");
        int count31 = 0;
        while (iterator31.hasNext()) {
            int codePoint = iterator31.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes31[count31] = mapper.encode(mapper.decode(codePoint) - (key31 + count31));
            count31++;
        }
        String label31 = new String(codes31, 0, count31);
        // Array order fixes the index mapping: labels[n] is labelN, so reordering these entries
        // changes what every index returns.
        String[] labels = new String[]{label0, label1, label2, label3, label4, label5, label6, label7,
            label8, label9, label10, label11, label12, label13, label14, label15,
            label16, label17, label18, label19, label20, label21, label22, label23,
            label24, label25, label26, label27, label28, label29, label30, label31};
        // Both bounds are strict: 0, negatives and anything from 32 up fall through. For example,
        // getLabel(5) returns label5 and getLabel(32) throws.
        if (length > 0 && length < labels.length) {
            return labels[length]; }
        // Out-of-range input raises IllegalStateException; its message is built by
        // StringDecryptor.decryptAndOr at the moment of failure, after all 32 labels have already
        // been computed.
        throw new IllegalStateException(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x5054)));
    }

    /**
     * Uppercases a one-character entry while the field is in use. This happens only when the
     * trimmed text is a single character, the field has focus, and that character is not already
     * uppercase.
     */
    public static void capitalizeSingleChar(EditText field) {
        String current;
        // The uppercase test makes a repeat call do nothing, since after one pass the character is
        // uppercase. Characters without case, such as digits, also pass as uppercase and are left
        // alone.
        if (field != null && (EditTextUtil.countTrimmedLength(field) == 1) && (field.isFocused()) && !(EditTextUtil.isAllUpperCase(EditTextUtil.getTrimmedText(field).substring(0, 1)))) {
            current = field.getText().toString().trim();
            // Surrounding whitespace is dropped as well: " a " becomes "A". String.toUpperCase can
            // return more than one character for some letters, and the cursor placed below follows
            // the new length.
            current = current.substring(0, 1).toUpperCase();
            field.setText(current);
            // Places the cursor after the new text, at the trimmed length, which is 1 for an
            // ordinary letter.
            field.setSelection(EditTextUtil.countTrimmedLength(field));
        }
    }

    /**
     * True unless some character is lowercase. An empty string gives true, and null fails with
     * NullPointerException on length().
     */
    public static boolean isAllUpperCase(final String value) {
        // Stops at the first lowercase character: "AB1" gives true, and "Ab" gives false at index
        // 1.
        for (int index = 0; index < value.length(); index++)
        { if (Character.isLowerCase(value.charAt(index))) { return false; } }
        return true;
    }

    /**
     * Sentence-cases one word using the default locale; null or empty input yields the empty
     * string.
     */
    public static String capitalizeFirst(final String value2) {
        if ((value2 != null) && (value2.length() > 0)) {
            // The first character is uppercased and the rest lowercased, so "hELLO" becomes
            // "Hello". "x" becomes "X", because substring(1) is empty.
            return (value2.substring(0, 1)).toUpperCase() + value2.substring(1).toLowerCase(); }
        return "";
    }

    /**
     * Splits the lowercased input on a built separator pattern, capitalises each non-blank piece
     * and joins the pieces, each followed by the same appended text. Null input fails on trim().
     */
    public static final String toTitleCase(String value2) {
        // Lowercasing first means only the first letter of each piece ends up uppercase.
        String title = value2.trim().toLowerCase();
        // Decodes the obfuscated separator pattern.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6426);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codePoints[count] = mapper.encode(key + key + key + count + mapper.decode(codePoint));
            count++;
        }
        // String.split treats the built separator as a regular expression and drops trailing empty
        // pieces itself.
        String[] words = title.split(new String(codePoints, 0, count));
        title = "";
        for (int index = 0; index < words.length; ++index) {
            // Empty or blank pieces are skipped entirely, so they add no suffix.
            if (words[index].trim().length() > 0) {
                if (words[index].trim().length() > 1) {
                    // Pieces longer than one trimmed character keep their rest unchanged after the
                    // first character is uppercased. For example, "ab" becomes "Ab" plus the
                    // suffix from decryptShiftSub, the same call used in both branches.
                    title += (words[index].substring(0, 1)).toUpperCase() + words[index].substring(1) + StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xfffff203));
                } else {
                    // A piece whose trimmed length is 1 is uppercased whole, surrounding spaces
                    // included.
                    title += words[index].toUpperCase() + StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xfffff203));
                }
            }
        }
        // The final trim removes any whitespace left at either end of the joined result.
        return title.trim();
    }

    /**
     * Keeps only the characters that Character.isDigit accepts, in order: "a1-2b3" gives "123".
     * Digits from other scripts count too, and null input fails.
     */
    public static String extractDigits(final String value) {
        StringBuffer buffer = new StringBuffer();
        for (int length = 0; length < value.length(); ++length) {
            final char character = value.charAt(length);
            if (Character.isDigit(character)) {
                buffer.append(character); }
        }
        return buffer.toString();
    }
}
