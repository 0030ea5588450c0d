/*
 * Builds two tables of eight strings each, once, in the static initializer, and serves them by
 * index. Each entry is made at class load either by a keyed per-character loop over a CharReader
 * or by a StringDecryptor helper. The keys come from RandomSource, RandomSource2 or SeedGenerator.
 * getLabels returns the label table whole, while values are read one at a time through valueAt;
 * the two count methods report the table lengths, both eight as the initializer sets them.
 */
package app.ui;

public class StringConstants
{
    /**
     * Assigned once in the static block. getLabels returns this array itself, so a caller that
     * writes into it changes what every later caller sees.
     */
    private static String[] labelArray;
    /**
     * Read only through valueAt and valueCount, and holds eight entries, so valid indexes run from
     * 0 to 7.
     */
    private static String[] valueArray;
    
    static {
        // This loop shape repeats for each built entry. A CharReader yields code points,
        // CodeUnitType maps each one, the keys and the position index shift the mapped value, and
        // the result goes into the next slot. The final counter gives the string length.
        final short nextInt = (short)(RandomSource.nextInt() ^ 0xFFFF8526);
        final short nextInt2 = (short)(RandomSource.nextInt() ^ 0xFFFFB886);
        final int[] array = new int["".length()];
        final CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar);
            array[i] = type.decodeChar(nextInt + i + type.encodeChar(nextChar) + nextInt2);
            ++i;
        }
        final String s = new String(array, 0, i);
        // The second loop subtracts the first key plus the index and adds the second key, the
        // reverse mix of the first loop.
        final short nextInt3 = (short)(RandomSource.nextInt() ^ 0xFFFFF2AF);
        final short nextInt4 = (short)(RandomSource.nextInt() ^ 0xFFFF831D);
        final int[] array2 = new int["".length()];
        final CharReader charReader2 = new CharReader("");
        int j = 0;
        while (charReader2.hasNext()) {
            final int nextChar2 = charReader2.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar2);
            array2[j] = type.decodeChar(type.encodeChar(nextChar2) - (nextInt3 + j) + nextInt4);
            ++j;
        }
        final String s2 = new String(array2, 0, j);
        // The third and fourth labels come from StringDecryptor helpers rather than an inline
        // loop; one helper takes two keys and the other takes one.
        final String s3 = StringDecryptor.decodeShifted("", (short)(RandomSource.nextInt() ^ 0xFFFFB265), (short)(RandomSource.nextInt() ^ 0xFFFF8D37));
        final String stemmerSuffix = StringDecryptor.stemmerSuffix("", (short)(RandomSource.nextInt() ^ 0xFFFF9943));
        // One RandomSource2 key used three times, plus the index, is added to each mapped code
        // point.
        final short nextRandomInt = (short)(RandomSource2.nextRandomInt() ^ 0x1F2);
        final int[] array3 = new int["".length()];
        final CharReader charReader3 = new CharReader("");
        int k = 0;
        while (charReader3.hasNext()) {
            final int nextChar3 = charReader3.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar3);
            array3[k] = type.decodeChar(nextRandomInt + nextRandomInt + nextRandomInt + k + type.encodeChar(nextChar3));
            ++k;
        }
        final String s4 = new String(array3, 0, k);
        final String decodedSingle = StringDecryptor.decodeSingle("", (short)(RandomSource2.nextRandomInt() ^ 0x4819));
        final String stemmerPrefix = StringDecryptor.stemmerPrefix("", (short)(RandomSource.nextInt() ^ 0xFFFFCA3E));
        // One SeedGenerator key plus the index is subtracted from each mapped code point.
        final short nextInt5 = (short)(SeedGenerator.seedInt() ^ 0xFFFFFA74);
        final int[] array4 = new int["".length()];
        final CharReader charReader4 = new CharReader("");
        int l = 0;
        while (charReader4.hasNext()) {
            final int nextChar4 = charReader4.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar4);
            array4[l] = type.decodeChar(type.encodeChar(nextChar4) - (nextInt5 + l));
            ++l;
        }
        // The position of each string in this initializer fixes its index in labelArray.
        StringConstants.labelArray = new String[] { s, s2, s3, stemmerSuffix, s4, decodedSingle, stemmerPrefix, new String(array4, 0, l) };
        // The first three values come from three StringDecryptor helpers, each fed keys from
        // RandomSource2 or SeedGenerator.
        final String decodedText = StringDecryptor.decodeText("", (short)(RandomSource2.nextRandomInt() ^ 0x4C65));
        final String decodedPair = StringDecryptor.decodePair("", (short)(SeedGenerator.seedInt() ^ 0xFFFFFFA4), (short)(SeedGenerator.seedInt() ^ 0xFFFFF7B4));
        final String intern = StringDecryptor.intern("", (short)(SeedGenerator.seedInt() ^ 0xFFFFD9A1), (short)(SeedGenerator.seedInt() ^ 0xFFFFE87A));
        final short nextInt6 = (short)(RandomSource.nextInt() ^ 0xFFFFE2A4);
        final short nextInt7 = (short)(RandomSource.nextInt() ^ 0xFFFFED5D);
        final int[] array5 = new int["".length()];
        final CharReader charReader5 = new CharReader("");
        int n7 = 0;
        while (charReader5.hasNext()) {
            final int nextChar5 = charReader5.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar5);
            array5[n7] = type.decodeChar(type.encodeChar(nextChar5) - (nextInt6 + n7) + nextInt7);
            ++n7;
        }
        final String s6 = new String(array5, 0, n7);
        // This key pair adds the first key and the index, then subtracts the second key.
        final short nextInt8 = (short)(RandomSource.nextInt() ^ 0xFFFF92DE);
        final short nextInt9 = (short)(RandomSource.nextInt() ^ 0xFFFFB661);
        final int[] array6 = new int["".length()];
        final CharReader charReader6 = new CharReader("");
        int n9 = 0;
        while (charReader6.hasNext()) {
            final int nextChar6 = charReader6.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar6);
            array6[n9] = type.decodeChar(nextInt8 + n9 + type.encodeChar(nextChar6) - nextInt9);
            ++n9;
        }
        final String s7 = new String(array6, 0, n9);
        // One key used three times, plus the index, is subtracted, the same shape used for the
        // sixth value.
        final short nextInt10 = (short)(RandomSource.nextInt() ^ 0xFFFFF53F);
        final int[] array7 = new int["".length()];
        final CharReader charReader7 = new CharReader("");
        int n11 = 0;
        while (charReader7.hasNext()) {
            final int nextChar7 = charReader7.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar7);
            array7[n11] = type.decodeChar(type.encodeChar(nextChar7) - (nextInt10 + nextInt10 + nextInt10 + n11));
            ++n11;
        }
        // valueAt(7) returns the last decodeSingle result, and valueAt(6) returns the decodeValue
        // result.
        StringConstants.valueArray = new String[] { decodedText, decodedPair, intern, s6, s7, new String(array7, 0, n11), StringDecryptor.decodeValue("", (short)(SeedGenerator.seedInt() ^ 0xFFFFEBA8)), StringDecryptor.decodeSingle("", (short)(RandomSource2.nextRandomInt() ^ 0x6351)) };
    }
    
    public static int valueCount() {
        return StringConstants.valueArray.length;
    }
    
    public static int labelCount() {
        return StringConstants.labelArray.length;
    }
    
    /**
     * No check beyond the array's own, so an index below 0 or above 7 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String valueAt(final int n) {
        return StringConstants.valueArray[n];
    }
    
    /**
     * Returns the backing array, not a copy.
     */
    public static String[] getLabels() {
        return StringConstants.labelArray;
    }

}
