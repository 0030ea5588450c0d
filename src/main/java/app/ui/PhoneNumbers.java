/*
 * Classifies, checks and rewrites phone-number strings by matching them against regular
 * expressions and prefixes that are decoded from literals at run time. A static initializer fills
 * three tables (known prefixes, excluded prefixes and patterns) and three single strings once per
 * class load, while most methods decode their own pattern afresh on every call. Small predicates
 * such as isInternational, isFixedLine and isMobileNumber each test one format, and
 * isRecognizedNumber, isDialable and isSpecialOrLocal OR several of them together. The rewriting
 * methods (addLocalPrefix, addPrefix, normalize, normalizeForDialing, stripCountryCode and
 * formatForDisplay) run those predicates in a fixed order, and the first one that matches decides
 * which slice of the input is kept and which decoded prefix goes in front of it.
 */
package app.ui;

import android.os.Build;
import android.telephony.PhoneNumberUtils;

import java.util.regex.Pattern;

/**
 * All members are static. The four private tables and strings below are written only by the static
 * initializer, and the methods afterwards only read them.
 */
public final class PhoneNumbers {

    /**
     * Twenty-four decoded prefixes that startsWithKnownPrefix scans in array order. The scan
     * returns true on the first hit, so the order changes how long the scan runs but not its
     * result.
     */
    private static final String[] knownPrefixes;
    /**
     * Seven decoded prefixes read by hasExcludedPrefix, which consults them only after the whole
     * number has passed that method's own regular expression.
     */
    private static String[] excludedPrefixes;
    /**
     * Six decoded strings used in two ways: normalizeForDialing treats all six as whole-string
     * regular expressions, while stripCountryCode treats entries 1 to 5 as literal prefixes
     * through startsWith and never looks at entry 0.
     */
    private static String[] patterns;
    /**
     * fallbackValue is what normalizeForDialing returns when a number matches one of the patterns;
     * replacementPrefix and prefixMarker control the cut that stripCountryCode makes.
     */
    private static String fallbackValue, replacementPrefix, prefixMarker;

    static {
        // Decodes the prefix tables, the patterns and the single prefix values.
        short key0 = (short) (SeedGenerator.seedInt() ^ 0xfffff0ed);
        // Every decoding block has this shape: an int array with one slot per char of the literal,
        // a reader that walks the literal's code points, CharCodec.of choosing a codec for each
        // one, decode turning it into a number, a key-dependent offset plus the running index
        // applied, and encode turning the result back into a code point.
        int[] codes0 = new int["".length()];
        CodePointReader reader0 = new CodePointReader("");
        int length0 = 0;
        while (reader0.hasNext()) {
            int codePoint = reader0.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Here the offset added is twice the key plus the position. With key k, the first code
            // point moves up by 2k, the second by 2k + 1, the third by 2k + 2, so equal input
            // characters come out different.
            codes0[length0] = codec.encode(key0 + key0 + length0 + codec.decode(codePoint));
            length0++;
        }
        // Only the first length0 slots were written, so the constructor is bounded by the counter
        // and not by the array length, and any unused slots are ignored.
        String prefix0 = new String(codes0, 0, length0);
        // The (short) cast keeps only the low 16 bits of the XOR result, so every key and shift in
        // this class lies between -32768 and 32767 before it is widened back to int in the
        // arithmetic.
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffddd0);
        short shift1 = (short) (SeedGenerator.seedInt() ^ 0xffffa6e8);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int length1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.of(codePoint);
            // This variant subtracts both the key plus index and a separate shift, so the shift
            // lowers every position by the same amount while the index term still grows by one per
            // step.
            codes1[length1] = codec.encode(codec.decode(codePoint) - (key1 + length1) - shift1);
            length1++;
        }
        String prefix1 = new String(codes1, 0, length1);
        // Some entries are produced by StringDecryptor helpers instead of an inline loop. Each
        // helper gets the literal plus one or two short keys derived in the same way, and its
        // result goes into the table just like the loop results do.
        String prefix2 = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x72b4), (short) (SeedGenerator2.nextInt() ^ 0x6b81));
        short key3 = (short) (RandomSource2.nextRandomInt() ^ 0xffffe50a);
        short shift3 = (short) (RandomSource2.nextRandomInt() ^ 0xffffff48);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int length3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Same shape as above, except the shift is added back instead of subtracted. That sign
            // is the only difference from the previous variant, so copying one formula over the
            // other changes the decoded text.
            codes3[length3] = codec.encode(codec.decode(codePoint) - (key3 + length3) + shift3);
            length3++;
        }
        String prefix3 = new String(codes3, 0, length3);
        // Keys for this entry come from KeySource, and the other entries draw on SeedGenerator,
        // SeedGenerator2 or RandomSource2. Java evaluates these initializer statements top to
        // bottom, so if a source returns a new value on each call, moving a statement changes the
        // keys that every later statement receives.
        short key4 = (short) (KeySource.nextKey() ^ 0x53e4);
        short shift4 = (short) (KeySource.nextKey() ^ 0x2dca);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int length4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Key and index are added and the shift is subtracted. The operands are ints, so the
            // sum is computed in int before encode sees it.
            codes4[length4] = codec.encode(key4 + length4 + codec.decode(codePoint) - shift4);
            length4++;
        }
        String prefix4 = new String(codes4, 0, length4);
        String prefix5 = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffecfb));
        String prefix6 = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0xfffff992));
        short key7 = (short) (KeySource.nextKey() ^ 0x3f36);
        int[] codes7 = new int["".length()];
        CodePointReader reader7 = new CodePointReader("");
        int length7 = 0;
        while (reader7.hasNext()) {
            int codePoint = reader7.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes7[length7] = codec.encode(codec.decode(codePoint) - (key7 + key7 + length7));
            length7++;
        }
        String prefix7 = new String(codes7, 0, length7);
        String prefix8 = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff9824));
        String prefix9 = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0xfffff697));
        short key10 = (short) (SeedGenerator2.nextInt() ^ 0x5b6f);
        int[] codes10 = new int["".length()];
        CodePointReader reader10 = new CodePointReader("");
        int length10 = 0;
        while (reader10.hasNext()) {
            int codePoint = reader10.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes10[length10] = codec.encode(key10 + key10 + length10 + codec.decode(codePoint));
            length10++;
        }
        String prefix10 = new String(codes10, 0, length10);
        short key11 = (short) (SeedGenerator2.nextInt() ^ 0x44cd);
        short shift11 = (short) (SeedGenerator2.nextInt() ^ 0x242d);
        int[] codes11 = new int["".length()];
        CodePointReader reader11 = new CodePointReader("");
        int length11 = 0;
        while (reader11.hasNext()) {
            int codePoint = reader11.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes11[length11] = codec.encode(codec.decode(codePoint) - (key11 + length11) - shift11);
            length11++;
        }
        String prefix11 = new String(codes11, 0, length11);
        short key12 = (short) (RandomSource2.nextRandomInt() ^ 0xffffa8e2);
        short shift12 = (short) (RandomSource2.nextRandomInt() ^ 0xffffdf50);
        int[] codes12 = new int["".length()];
        CodePointReader reader12 = new CodePointReader("");
        int length12 = 0;
        while (reader12.hasNext()) {
            int codePoint = reader12.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes12[length12] = codec.encode(key12 + length12 + codec.decode(codePoint) + shift12);
            length12++;
        }
        String prefix12 = new String(codes12, 0, length12);
        String prefix13 = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffc134), (short) (SeedGenerator.seedInt() ^ 0xffffc31c));
        short key14 = (short) (SeedGenerator.seedInt() ^ 0xffffe796);
        short shift14 = (short) (SeedGenerator.seedInt() ^ 0xffffbcb2);
        int[] codes14 = new int["".length()];
        CodePointReader reader14 = new CodePointReader("");
        int length14 = 0;
        while (reader14.hasNext()) {
            int codePoint = reader14.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes14[length14] = codec.encode(key14 + length14 + codec.decode(codePoint) - shift14);
            length14++;
        }
        String prefix14 = new String(codes14, 0, length14);
        short key15 = (short) (KeySource.nextKey() ^ 0xe24);
        int[] codes15 = new int["".length()];
        CodePointReader reader15 = new CodePointReader("");
        int length15 = 0;
        while (reader15.hasNext()) {
            int codePoint = reader15.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Three times the key is used here, so each key unit shifts the code point three times
            // as far as in the single-key variants.
            codes15[length15] = codec.encode(codec.decode(codePoint) - (key15 + key15 + key15 + length15));
            length15++;
        }
        String prefix15 = new String(codes15, 0, length15);
        String prefix16 = StringDecryptor.decryptXorMix("", (short) (KeySource.nextKey() ^ 0xae7));
        short key17 = (short) (SeedGenerator.seedInt() ^ 0xfffff84a);
        int[] codes17 = new int["".length()];
        CodePointReader reader17 = new CodePointReader("");
        int length17 = 0;
        while (reader17.hasNext()) {
            int codePoint = reader17.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes17[length17] = codec.encode(codec.decode(codePoint) - (key17 + key17 + length17));
            length17++;
        }
        String prefix17 = new String(codes17, 0, length17);
        String prefix18 = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0xb06));
        short key19 = (short) (SeedGenerator.seedInt() ^ 0xffffa6d9);
        int[] codes19 = new int["".length()];
        CodePointReader reader19 = new CodePointReader("");
        int length19 = 0;
        while (reader19.hasNext()) {
            int codePoint = reader19.next();
            CharCodec codec = CharCodec.of(codePoint);
            // This is the simplest variant: only the key plus the index is subtracted, with no
            // multiplier and no extra shift.
            codes19[length19] = codec.encode(codec.decode(codePoint) - (key19 + length19));
            length19++;
        }
        String prefix19 = new String(codes19, 0, length19);
        String prefix20 = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0xffffa46e));
        short key21 = (short) (SeedGenerator2.nextInt() ^ 0x5b0a);
        short shift21 = (short) (SeedGenerator2.nextInt() ^ 0x2f4f);
        int[] codes21 = new int["".length()];
        CodePointReader reader21 = new CodePointReader("");
        int length21 = 0;
        while (reader21.hasNext()) {
            int codePoint = reader21.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes21[length21] = codec.encode(codec.decode(codePoint) - (key21 + length21) - shift21);
            length21++;
        }
        String prefix21 = new String(codes21, 0, length21);
        short key22 = (short) (KeySource.nextKey() ^ 0x41e6);
        short shift22 = (short) (KeySource.nextKey() ^ 0x44b6);
        int[] codes22 = new int["".length()];
        CodePointReader reader22 = new CodePointReader("");
        int length22 = 0;
        while (reader22.hasNext()) {
            int codePoint = reader22.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes22[length22] = codec.encode(key22 + length22 + codec.decode(codePoint) + shift22);
            length22++;
        }
        String prefix22 = new String(codes22, 0, length22);
        String prefix23 = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe7da), (short) (SeedGenerator.seedInt() ^ 0xffffd6f5));
        // The local prefix strings exist only to fill this array. After the initializer finishes,
        // the table is the only place these values live.
        knownPrefixes = new String[]{
                prefix0, prefix1, prefix2, prefix3, prefix4, prefix5, prefix6, prefix7,
                prefix8, prefix9, prefix10, prefix11, prefix12, prefix13, prefix14, prefix15,
                prefix16, prefix17, prefix18, prefix19, prefix20, prefix21, prefix22, prefix23
        };

        // The excluded-prefix entries are decoded the same way, each one with its own key source
        // and offset formula.
        short excludedKey0 = (short) (SeedGenerator2.nextInt() ^ 0x336e);
        short excludedShift0 = (short) (SeedGenerator2.nextInt() ^ 0x356a);
        int[] excludedCodes0 = new int["  ".length()];
        CodePointReader excludedReader0 = new CodePointReader("  ");
        int excludedLength0 = 0;
        while (excludedReader0.hasNext()) {
            int codePoint = excludedReader0.next();
            CharCodec codec = CharCodec.of(codePoint);
            excludedCodes0[excludedLength0] = codec.encode(excludedKey0 + excludedLength0 + codec.decode(codePoint) - excludedShift0);
            excludedLength0++;
        }
        // Each decoded string is kept in a local until the array literal below gathers all seven
        // in a fixed order.
        String excluded0 = new String(excludedCodes0, 0, excludedLength0);
        short excludedKey1 = (short) (SeedGenerator.seedInt() ^ 0xffffbc39);
        int[] excludedCodes1 = new int["".length()];
        CodePointReader excludedReader1 = new CodePointReader("");
        int excludedLength1 = 0;
        while (excludedReader1.hasNext()) {
            int codePoint = excludedReader1.next();
            CharCodec codec = CharCodec.of(codePoint);
            excludedCodes1[excludedLength1] = codec.encode(codec.decode(codePoint) - (excludedKey1 + excludedKey1 + excludedKey1 + excludedLength1));
            excludedLength1++;
        }
        String excluded1 = new String(excludedCodes1, 0, excludedLength1);
        String excluded2 = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0xffff8d34));
        short excludedKey3 = (short) (SeedGenerator2.nextInt() ^ 0x591b);
        int[] excludedCodes3 = new int["".length()];
        CodePointReader excludedReader3 = new CodePointReader("");
        int excludedLength3 = 0;
        while (excludedReader3.hasNext()) {
            int codePoint = excludedReader3.next();
            CharCodec codec = CharCodec.of(codePoint);
            excludedCodes3[excludedLength3] = codec.encode(codec.decode(codePoint) - (excludedKey3 + excludedKey3 + excludedLength3));
            excludedLength3++;
        }
        String excluded3 = new String(excludedCodes3, 0, excludedLength3);
        short excludedKey4 = (short) (SeedGenerator.seedInt() ^ 0xffffef48);
        int[] excludedCodes4 = new int["".length()];
        CodePointReader excludedReader4 = new CodePointReader("");
        int excludedLength4 = 0;
        while (excludedReader4.hasNext()) {
            int codePoint = excludedReader4.next();
            CharCodec codec = CharCodec.of(codePoint);
            excludedCodes4[excludedLength4] = codec.encode(excludedKey4 + excludedLength4 + codec.decode(codePoint));
            excludedLength4++;
        }
        String excluded4 = new String(excludedCodes4, 0, excludedLength4);
        String excluded5 = StringDecryptor.decryptShift("", (short) (KeySource.nextKey() ^ 0x46da));
        short excludedKey6 = (short) (SeedGenerator.seedInt() ^ 0xffffd83d);
        int[] excludedCodes6 = new int["".length()];
        CodePointReader excludedReader6 = new CodePointReader("");
        int excludedLength6 = 0;
        while (excludedReader6.hasNext()) {
            int codePoint = excludedReader6.next();
            CharCodec codec = CharCodec.of(codePoint);
            excludedCodes6[excludedLength6] = codec.encode(excludedKey6 + excludedKey6 + excludedLength6 + codec.decode(codePoint));
            excludedLength6++;
        }
        // The last entry is built directly inside the array initializer instead of through a named
        // local, still bounded by its counter.
        excludedPrefixes = new String[]{
                excluded0, excluded1, excluded2, excluded3, excluded4, excluded5,
                new String(excludedCodes6, 0, excludedLength6)
        };

        // Six pattern strings follow. Their positions in the array matter because stripCountryCode
        // uses indices 1 to 5 while normalizeForDialing uses all six.
        short patternKey0 = (short) (SeedGenerator.seedInt() ^ 0xffffdf0a);
        short patternShift0 = (short) (SeedGenerator.seedInt() ^ 0xffff818f);
        int[] patternCodes0 = new int["".length()];
        CodePointReader patternReader0 = new CodePointReader("");
        int patternLength0 = 0;
        while (patternReader0.hasNext()) {
            int codePoint = patternReader0.next();
            CharCodec codec = CharCodec.of(codePoint);
            patternCodes0[patternLength0] = codec.encode(codec.decode(codePoint) - (patternKey0 + patternLength0) - patternShift0);
            patternLength0++;
        }
        String pattern0 = new String(patternCodes0, 0, patternLength0);
        short patternKey1 = (short) (SeedGenerator2.nextInt() ^ 0x65c0);
        short patternShift1 = (short) (SeedGenerator2.nextInt() ^ 0x1108);
        int[] patternCodes1 = new int["".length()];
        CodePointReader patternReader1 = new CodePointReader("");
        int patternLength1 = 0;
        while (patternReader1.hasNext()) {
            int codePoint = patternReader1.next();
            CharCodec codec = CharCodec.of(codePoint);
            patternCodes1[patternLength1] = codec.encode(patternKey1 + patternLength1 + codec.decode(codePoint) + patternShift1);
            patternLength1++;
        }
        String pattern1 = new String(patternCodes1, 0, patternLength1);
        short patternKey2 = (short) (RandomSource2.nextRandomInt() ^ 0xffffdc39);
        short patternShift2 = (short) (RandomSource2.nextRandomInt() ^ 0xffffd996);
        int[] patternCodes2 = new int["".length()];
        CodePointReader patternReader2 = new CodePointReader("");
        int patternLength2 = 0;
        while (patternReader2.hasNext()) {
            int codePoint = patternReader2.next();
            CharCodec codec = CharCodec.of(codePoint);
            patternCodes2[patternLength2] = codec.encode(codec.decode(codePoint) - (patternKey2 + patternLength2) + patternShift2);
            patternLength2++;
        }
        String pattern2 = new String(patternCodes2, 0, patternLength2);
        // decryptOrAnd takes two keys, in contrast to the single-key helpers such as decryptXorMix
        // used elsewhere.
        String pattern3 = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffff73a), (short) (SeedGenerator.seedInt() ^ 0xffffa1d7));
        short patternKey4 = (short) (SeedGenerator.seedInt() ^ 0xffffd2ff);
        int[] patternCodes4 = new int["".length()];
        CodePointReader patternReader4 = new CodePointReader("");
        int patternLength4 = 0;
        while (patternReader4.hasNext()) {
            int codePoint = patternReader4.next();
            CharCodec codec = CharCodec.of(codePoint);
            patternCodes4[patternLength4] = codec.encode(codec.decode(codePoint) - (patternKey4 + patternKey4 + patternKey4 + patternLength4));
            patternLength4++;
        }
        // Moving an entry into or out of slot 0 changes which strings stripCountryCode accepts as
        // prefixes, because that method skips index 0.
        patterns = new String[]{
                pattern0, pattern1, pattern2, pattern3,
                new String(patternCodes4, 0, patternLength4),
                StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0xffffbdb9))
        };

        // Decoded once here and then returned as-is by normalizeForDialing, so every matching
        // number maps to the same string.
        fallbackValue = StringDecryptor.decryptShiftSub("", (short) (KeySource.nextKey() ^ 0x4b6d));
        short replacementKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffb436);
        int[] replacementCodes = new int["".length()];
        CodePointReader replacementReader = new CodePointReader("");
        int replacementLength = 0;
        while (replacementReader.hasNext()) {
            int codePoint = replacementReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            replacementCodes[replacementLength] = codec.encode(replacementKey + replacementLength + codec.decode(codePoint));
            replacementLength++;
        }
        // replacementPrefix goes in front of the kept tail in stripCountryCode.
        replacementPrefix = new String(replacementCodes, 0, replacementLength);
        short markerKey = (short) (KeySource.nextKey() ^ 0x64eb);
        int[] markerCodes = new int["".length()];
        CodePointReader markerReader = new CodePointReader("");
        int markerLength = 0;
        while (markerReader.hasNext()) {
            int codePoint = markerReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            markerCodes[markerLength] = codec.encode(codec.decode(codePoint) - (markerKey + markerLength));
            markerLength++;
        }
        // prefixMarker is searched for with indexOf, so only its first occurrence in the number
        // decides where the cut is made.
        prefixMarker = new String(markerCodes, 0, markerLength);
    }

    /**
     * Accepts a non-null number that fully matches any one of three regular expressions. Null
     * returns false before anything is decoded.
     */
    public static boolean isValidPhone(String phoneNumber) {
        if (phoneNumber != null) {
            // String.matches requires the whole string to fit the pattern, not just a part of it,
            // and that holds for every matches call in this class. The && means the second pattern
            // is decoded only when the first one fails.
            if (!phoneNumber.matches(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff9846),
                    (short) (SeedGenerator.seedInt() ^ 0xffffb83a)))
                    && !phoneNumber.matches(StringDecryptor.decryptMask("", (short) (KeySource.nextKey() ^ 0x4af3), (short) (KeySource.nextKey() ^ 0x76a)))) {
                // The third pattern is decoded only when neither of the first two matched, so
                // numbers that match early skip this loop.
                short key = (short) (KeySource.nextKey() ^ 0x2bab);
                short shift = (short) (KeySource.nextKey() ^ 0x442e);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[length] = codec.encode(key + length + codec.decode(codePoint) - shift);
                    length++;
                }
                // Failing all three patterns is the only path that returns false for a non-null
                // input.
                if (!phoneNumber.matches(new String(codes, 0, length))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Null and any string longer than 30 chars are rejected before the pattern is decoded, so a
     * 31-char input returns false even if it would fit the regex. Strings of 30 chars or fewer
     * must also match the decoded pattern.
     */
    public static boolean isValidLength(String phoneNumber) {
        if (phoneNumber != null && phoneNumber.length() <= 30) {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x6add);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode(key + key + key + length + codec.decode(codePoint));
                length++;
            }
            return phoneNumber.matches(new String(codes, 0, length));
        }
        return false;
    }

    /**
     * Both checks run only when needed: isNationalFullFormat is evaluated only after
     * isNationalFormat returns false, and both return false for null.
     */
    public static boolean isNationalNumber(String phoneNumber) {
        boolean nationalFormat = isNationalFormat(phoneNumber);
        return nationalFormat || isNationalFullFormat(phoneNumber);
    }

    /**
     * Private helper for isNationalNumber that decodes its pattern with twice the key plus the
     * index.
     */
    private static boolean isNationalFormat(String phoneNumber) {
        if (phoneNumber != null) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0xffffc166);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode(codec.decode(codePoint) - (key + key + length));
                length++;
            }
            return phoneNumber.matches(new String(codes, 0, length));
        }
        return false;
    }

    /**
     * The second national form. Its pattern comes from the XOR helper rather than from an inline
     * loop.
     */
    private static boolean isNationalFullFormat(String phoneNumber) {
        return phoneNumber != null && phoneNumber.matches(StringDecryptor.decryptXor("", (short) (KeySource.nextKey() ^ 0x1ad4)));
    }

    /**
     * One of the two formats that isRecognizedNumber and isDialable accept. normalize also tests
     * it, after the mobile and service checks.
     */
    public static boolean isFullNumber(String phoneNumber) {
        return phoneNumber != null && phoneNumber.matches(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x7b2e)));
    }

    /**
     * addLocalPrefix tests this before isMobileNumber, and normalize tests it after isFixedLine. A
     * number matching several formats is therefore handled by whichever check comes first in that
     * method.
     */
    public static boolean isBareMobile(String phoneNumber) {
        if (phoneNumber != null) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffa66e);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode(key + key + key + length + codec.decode(codePoint));
                length++;
            }
            return phoneNumber.matches(new String(codes, 0, length));
        }
        return false;
    }

    /**
     * Internationally formatted numbers get special treatment in three places: addLocalPrefix
     * strips only their first char, normalize returns them unchanged, and isRecognizedNumber and
     * isDialable accept them.
     */
    public static boolean isInternational(String phoneNumber) {
        return phoneNumber != null && phoneNumber.matches(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x6607), (short) (SeedGenerator2.nextInt() ^ 0x2a54)));
    }

    /**
     * Acts as the gate in formatForDisplay and as the first test in addPrefix. A number in
     * international or full form counts as recognized, and isFullNumber is evaluated only if
     * isInternational fails.
     */
    public static boolean isRecognizedNumber(String phoneNumber) {
        return isInternational(phoneNumber) || isFullNumber(phoneNumber);
    }

    /**
     * A standalone check that matches the whole number against one pattern decoded with two keys.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        return phoneNumber != null && phoneNumber.matches(StringDecryptor.decryptSubtract("", (short) (KeySource.nextKey() ^ 0x37b4), (short) (KeySource.nextKey() ^ 0xf72)));
    }

    /**
     * Private. It is used by isSpecialOrLocal and by addPrefix, where a matching number is left
     * without a prefix.
     */
    private static boolean isLocalNumber(String phoneNumber) {
        if (phoneNumber != null) {
            short key = (short) (KeySource.nextKey() ^ 0x3980);
            short shift = (short) (KeySource.nextKey() ^ 0x6e69);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode(codec.decode(codePoint) - (key + length) - shift);
                length++;
            }
            return phoneNumber.matches(new String(codes, 0, length));
        }
        else return false;
    }

    /**
     * Tested by addLocalPrefix and normalize after isBareMobile, and also one of the three formats
     * isDialable accepts.
     */
    public static boolean isMobileNumber(String phoneNumber) {
        if (phoneNumber != null) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0xffffec60);
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0xffff8668);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode(codec.decode(codePoint) - (key + length) + shift);
                length++;
            }
            return phoneNumber.matches(new String(codes, 0, length));
        }
        return false;
    }

    /**
     * addLocalPrefix tests this second, and normalize evaluates it first, before the prefix there
     * is decoded.
     */
    public static boolean isFixedLine(String phoneNumber) {
        if (phoneNumber != null) {
            short key = (short) (KeySource.nextKey() ^ 0x40af);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode(codec.decode(codePoint) - (key + key + key + length));
                length++;
            }
            return phoneNumber.matches(new String(codes, 0, length));
        }
        return false;
    }

    /**
     * In addLocalPrefix this is the last format tried, and it drops five leading chars, more than
     * any other branch there.
     */
    public static boolean isServiceNumber(String phoneNumber) {
        return phoneNumber != null && phoneNumber.matches(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x2ead), (short) (SeedGenerator2.nextInt() ^ 0x5362)));
    }

    /**
     * addLocalPrefix treats this form the same way as isMobileNumber, keeping chars 4 to 13.
     */
    public static boolean isLongDistance(String phoneNumber) {
        return phoneNumber != null && phoneNumber.matches(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0xa8a)));
    }

    /**
     * Private. addPrefix uses it to leave matching numbers unchanged, and isSpecialOrLocal uses it
     * as its last alternative.
     */
    private static boolean isEmergency(String phoneNumber) {
        return phoneNumber != null && phoneNumber.matches(StringDecryptor.decryptMix("", (short) (KeySource.nextKey() ^ 0x196a)));
    }

    /**
     * There is no null guard here: matcher is called on the argument directly, so callers must
     * pass a non-null string. The pattern is compiled anew on every call.
     */
    public static boolean isSpecialNumber(String phoneNumber) {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x5fa);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(codec.decode(codePoint) - (key + length));
            length++;
        }
        return Pattern.compile(new String(codes, 0, length)).matcher(phoneNumber).matches();
    }

    /**
     * Null returns false. A non-null number must fully match a pattern decoded with key plus
     * index.
     */
    public static boolean isShortCode(String phoneNumber) {
        if (phoneNumber != null) {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x4536);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode(key + length + codec.decode(codePoint));
                length++;
            }
            return phoneNumber.matches(new String(codes, 0, length));
        }
        return false;
    }

    /**
     * Private. In addPrefix a match that is not also an emergency number gets the first of the two
     * possible prefixes.
     */
    private static boolean isShortNumber(String phoneNumber) {
        if (phoneNumber != null) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0xffff99e1);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode(codec.decode(codePoint) - (key + length));
                length++;
            }
            return phoneNumber.matches(new String(codes, 0, length));
        }
        return false;
    }

    /**
     * Callers must pass a non-null string, since startsWith is called on it directly. The prefix
     * is decoded on every call.
     */
    public static boolean hasSpecialPrefix(String phoneNumber) {
        return phoneNumber.startsWith(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0xffffe1ad)));
    }

    /**
     * Tries the local, then short, then emergency forms and stops at the first match. Null gives
     * false, because each of the three helpers checks for null.
     */
    public static boolean isSpecialOrLocal(String phoneNumber) {
        return isLocalNumber(phoneNumber) || isShortNumber(phoneNumber) || isEmergency(phoneNumber);
    }

    /**
     * Returns an empty string for anything that is neither international nor full form, so callers
     * get "" instead of a partly formatted number.
     */
    public static String formatForDisplay(String phoneNumber) {
        if (!isRecognizedNumber(phoneNumber)) return "";
        short key = (short) (KeySource.nextKey() ^ 0x261b);
        short shift = (short) (KeySource.nextKey() ^ 0x70cd);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(key + length + codec.decode(codePoint) - shift);
            length++;
        }
        // A number that does not already begin with the decoded prefix is first rewritten by
        // addLocalPrefix, so the formatting below works on that rewritten form.
        if (!phoneNumber.startsWith(new String(codes, 0, length)))
            phoneNumber = addLocalPrefix(phoneNumber);
        // On API 21 and above the platform formatter is used. The decoded second argument is the
        // default country ISO code that PhoneNumberUtils.formatNumber(String, String) expects.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            short formatKey = (short) (SeedGenerator.seedInt() ^ 0xffffbe4b);
            int[] formatCodes = new int["".length()];
            CodePointReader formatReader = new CodePointReader("");
            int formatLength = 0;
            while (formatReader.hasNext()) {
                int codePoint = formatReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                formatCodes[formatLength] = codec.encode(codec.decode(codePoint) - (formatKey + formatKey + formatKey + formatLength));
                formatLength++;
            }
            return PhoneNumberUtils.formatNumber(phoneNumber, new String(formatCodes, 0, formatLength));
        } else {
            // Older devices split the number by fixed positions: chars 0 to 2, 3 to 6, then the
            // rest, joined by a decoded separator. An 11-char number becomes 3 chars, separator, 4
            // chars, separator, 4 chars. The input needs at least 7 chars for substring(3, 7).
            String start = phoneNumber.substring(0, 3);
            short formatKey = (short) (SeedGenerator2.nextInt() ^ 0x7708);
            int[] formatCodes = new int["".length()];
            CodePointReader formatReader = new CodePointReader("");
            int formatLength = 0;
            while (formatReader.hasNext()) {
                int codePoint = formatReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                formatCodes[formatLength] = codec.encode(formatKey + formatKey + formatKey + formatLength + codec.decode(codePoint));
                formatLength++;
            }
            String separator = new String(formatCodes, 0, formatLength);
            return start +
                    separator +
                    phoneNumber.substring(3, 7) +
                    separator +
                    phoneNumber.substring(7, phoneNumber.length());
        }
    }

    /**
     * Blank input returns an empty string. The format checks run in a fixed order and the first
     * hit wins. Each branch drops a format-specific lead of 1, 2, 3, 4, 4 or 5 chars, keeps the
     * next 10 chars, and puts the decoded local prefix in front. A number matching none of the
     * formats comes back unchanged.
     */
    public static String addLocalPrefix(String phoneNumber) {
        if (AppUtils2.isBlank(phoneNumber)) return "";
        boolean isInternational = isInternational(phoneNumber);
        // Decoded before the branches, so the prefix is computed even when no branch uses it.
        String localPrefix = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x7749), (short) (SeedGenerator2.nextInt() ^ 0x103c));
        if (isInternational) {
            // For example, an international number of at least 11 chars loses char 0 and keeps
            // chars 1 to 10. A shorter match would make subSequence throw
            // IndexOutOfBoundsException.
            phoneNumber = localPrefix + phoneNumber.subSequence(1, 11);
        } else if (isFixedLine(phoneNumber)) {
            phoneNumber = localPrefix + phoneNumber.subSequence(2, 12);
        } else if (isBareMobile(phoneNumber)) {
            phoneNumber = localPrefix + phoneNumber.subSequence(3, 13);
        } else if (isMobileNumber(phoneNumber)) {
            // The mobile and long-distance branches cut the same range, 4 to 14.
            phoneNumber = localPrefix + phoneNumber.subSequence(4, 14);
        } else if (isLongDistance(phoneNumber)) {
            phoneNumber = localPrefix + phoneNumber.subSequence(4, 14);
        } else if (isServiceNumber(phoneNumber)) {
            phoneNumber = localPrefix + phoneNumber.subSequence(5, 15);
        }
        return phoneNumber;
    }

    /**
     * Null becomes an empty string. Numbers already in recognized or local form are returned
     * unchanged. A short non-emergency number gets one decoded prefix, and any other non-emergency
     * number gets a different one. Emergency numbers fall through every branch and come back
     * unchanged.
     */
    public static String addPrefix(String phoneNumber) {
        String previousPrefix;
        if (phoneNumber == null) {
            phoneNumber = "";
        } else {
            if (isRecognizedNumber(phoneNumber) || isLocalNumber(phoneNumber)) {
                // Already in a known format, left as it is.
            } else if (isShortNumber(phoneNumber) && !isEmergency(phoneNumber)) {
                // This prefix is decoded with twice the key plus the index and applies only to
                // short numbers.
                short key = (short) (SeedGenerator.seedInt() ^ 0xffffda4d);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[length] = codec.encode(key + key + length + codec.decode(codePoint));
                    length++;
                }
                previousPrefix = new String(codes, 0, length);
                // The decoded prefix is placed in front, and the original digits are kept in full.
                phoneNumber = previousPrefix + phoneNumber;
            } else if (!isEmergency(phoneNumber)) {
                // The prefix for the remaining case uses a key and a separate shift, so it
                // generally differs from the short-number prefix.
                short key = (short) (SeedGenerator2.nextInt() ^ 0x7c2f);
                short shift = (short) (SeedGenerator2.nextInt() ^ 0x76be);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[length] = codec.encode(codec.decode(codePoint) - (key + length) - shift);
                    length++;
                }
                previousPrefix = new String(codes, 0, length);
                phoneNumber = previousPrefix + phoneNumber;
            }
        }
        return phoneNumber;
    }

    /**
     * Blank input returns "", and international numbers are returned unchanged. For any other
     * number, the first matching format decides the slice kept and whether the decoded prefix is
     * added.
     */
    public static String normalize(String phoneNumber) {
        if (AppUtils2.isBlank(phoneNumber)) return "";
        if (!isInternational(phoneNumber)) {
            // isFixedLine is evaluated before the prefix is decoded, but it is also tested first
            // in the chain below, so it takes priority over the other formats.
            boolean isFixedLine = isFixedLine(phoneNumber);
            short key = (short) (KeySource.nextKey() ^ 0x32c4);
            short shift = (short) (KeySource.nextKey() ^ 0x2658);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode(key + length + codec.decode(codePoint) + shift);
                length++;
            }
            String prefix = new String(codes, 0, length);
            if (isFixedLine) {
                // A fixed-line match of at least 12 chars becomes the prefix plus chars 2 to 11.
                phoneNumber = prefix + phoneNumber.subSequence(2, 12);
            } else if (isBareMobile(phoneNumber)) {
                // Bare mobile, service and long-distance numbers keep 11 chars (2 to 12, 4 to 14
                // and 3 to 13) and get no prefix. Fixed-line, mobile and full numbers keep 10
                // chars with the prefix in front.
                phoneNumber = String.valueOf(phoneNumber.subSequence(2, 13));
            } else if (isMobileNumber(phoneNumber)) {
                phoneNumber = prefix + phoneNumber.subSequence(4, 14);
            } else if (isServiceNumber(phoneNumber)) {
                phoneNumber = String.valueOf(phoneNumber.subSequence(4, 15));
            } else if (isFullNumber(phoneNumber)) {
                phoneNumber = prefix + phoneNumber.subSequence(3, 13);
            } else if (isLongDistance(phoneNumber)) {
                phoneNumber = String.valueOf(phoneNumber.subSequence(3, 14));
            }
        }
        return phoneNumber;
    }

    /**
     * Returns true only when the number starts with neither of the two decoded prefixes tested
     * first and does start with some entry of knownPrefixes. Callers must pass a non-null string.
     */
    public static boolean startsWithKnownPrefix(String phoneNumber) {
        if (!phoneNumber.startsWith(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff8e9c)))) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffcb40);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode(key + key + length + codec.decode(codePoint));
                length++;
            }
            // The second excluding prefix is decoded only when the first one did not match.
            if (!phoneNumber.startsWith(new String(codes, 0, length))) {
                for (String knownPrefix : knownPrefixes) {
                    if (phoneNumber.startsWith(knownPrefix)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies a whole-string regex gate first, and scans excludedPrefixes only when the number
     * passes it. Non-null input is required.
     */
    public static boolean hasExcludedPrefix(String phoneNumber) {
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffb379);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(codec.decode(codePoint) - (key + key + key + length));
            length++;
        }
        if (phoneNumber.matches(new String(codes, 0, length))) {
            // The loop returns on the first excluded prefix found, so the order of the table does
            // not change the result.
            for (String excludedPrefix : excludedPrefixes) {
                if (phoneNumber.startsWith(excludedPrefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Accepts three forms, checked left to right: international, full and mobile.
     */
    public static boolean isDialable(String phoneNumber) {
        return isInternational(phoneNumber) || isFullNumber(phoneNumber) || isMobileNumber(phoneNumber);
    }

    /**
     * When addLocalPrefix gives back an equal string (ignoring case), none of its rewrites
     * applied. Only then are the six patterns tried, and a full match of any one of them replaces
     * the number with fallbackValue. In every other case the number goes to stripCountryCode.
     */
    public static String normalizeForDialing(String phoneNumber) {
        if (addLocalPrefix(phoneNumber).equalsIgnoreCase(phoneNumber)) {
            // The || chain stops at the first matching pattern, so the later patterns are not
            // evaluated once one matches.
            if (phoneNumber.matches(patterns[0]) ||
                    phoneNumber.matches(patterns[1]) ||
                    phoneNumber.matches(patterns[2]) ||
                    phoneNumber.matches(patterns[3]) ||
                    phoneNumber.matches(patterns[4]) ||
                    phoneNumber.matches(patterns[5])
            ) {
                phoneNumber = fallbackValue;
            } else {
                phoneNumber = stripCountryCode(phoneNumber);
            }
        } else {
            phoneNumber = stripCountryCode(phoneNumber);
        }
        return phoneNumber;
    }

    /**
     * Tests patterns 1 to 5 as literal prefixes, not as regexes. If the number starts with one of
     * them, everything before the first occurrence of prefixMarker is replaced by
     * replacementPrefix, and the marker and everything after it are kept. For example, with the
     * marker first found at index 4, chars 0 to 3 are dropped and replacementPrefix goes in front
     * of substring(4).
     */
    public static String stripCountryCode(String phoneNumber) {
        if (phoneNumber.startsWith(patterns[1]) ||
                phoneNumber.startsWith(patterns[2]) ||
                phoneNumber.startsWith(patterns[3]) ||
                phoneNumber.startsWith(patterns[4]) ||
                phoneNumber.startsWith(patterns[5])
        ) {
            int index = phoneNumber.indexOf(prefixMarker);
            // The index > 0 test skips both a missing marker (-1) and a marker at position 0,
            // leaving the number unchanged in both cases.
            if (index > 0) {
                phoneNumber = replacementPrefix + phoneNumber.substring(index);
            }
        }
        return phoneNumber;
    }

    // The business registration screens accept a website field only when it reads as a web address.
    public static boolean isWebAddress(String text) {
        // Surrounding whitespace is trimmed before the whole string is matched against Android's
        // WEB_URL pattern, and null returns false.
        return text != null && android.util.Patterns.WEB_URL.matcher(text.trim()).matches();
    }
}
