/*
 * Builds eight string constants in the static initialiser. Each one takes one or two 16-bit keys
 * from RandomSource, SeedGenerator or RandomSource2, each XORed with a fixed mask, and either
 * hands them with a source string to a StringDecryptor method or walks that string inline. The
 * inline form asks CodeUnitType for each code point's type, shifts that type's cipherKey by the
 * keys and the character's index, and maps the result back with decodeChar.
 */
package app.ui;

public class Constants4 {

    public static final String firstLabel;
    public static final String secondLabel;
    public static final String thirdLabel;
    public static final String fourthLabel;
    public static final String fifthLabel;
    public static final String sixthLabel;
    public static final String seventhLabel;
    public static final String eighthLabel;

    // Each label is decoded once, when the class is initialised.
    static {
        // firstLabel
        {
            // Casting to short keeps only the low 16 bits of the XOR; in the loop the sum key +
            // idx is computed in int, so it grows by one per character.
            short key = (short) (RandomSource.nextInt() ^ 0xFFFFB54D);
            String raw = "";
            // One slot per UTF-16 unit of raw; new String(buf, 0, idx) keeps only the slots the
            // loop filled.
            int[] buf = new int[raw.length()];
            CharReader reader = new CharReader(raw);
            int idx = 0;
            while (reader.hasNext()) {
                int cp = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(cp);
                buf[idx] = type.decodeChar(type.cipherKey(cp) - (key + idx));
                idx++;
            }
            firstLabel = new String(buf, 0, idx);
        }

        // secondLabel
        {
            short shift = (short) (RandomSource.nextInt() ^ 0xFFFFED8C);
            secondLabel = StringDecryptor.decryptAndOr("", shift);
        }

        // thirdLabel
        {
            short delta = (short) (RandomSource.nextInt() ^ 0xFFFFD934);
            short base = (short) (RandomSource.nextInt() ^ 0xFFFFBEAB);
            thirdLabel = StringDecryptor.decryptSubtract("", delta, base);
        }

        // fourthLabel
        {
            short key1 = (short) (SeedGenerator.seedInt() ^ 0xFFFFADE8);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xFFFF9499);
            String raw = "";
            int[] buf = new int[raw.length()];
            CharReader reader = new CharReader(raw);
            int idx = 0;
            while (reader.hasNext()) {
                int cp = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(cp);
                // Here the keys and index are added to cipherKey rather than subtracted; with key1
                // = 5, key2 = 7 and idx = 2 the offset is +14.
                buf[idx] = type.decodeChar(key1 + idx + type.cipherKey(cp) + key2);
                idx++;
            }
            fourthLabel = new String(buf, 0, idx);
        }

        // fifthLabel
        {
            short shiftA = (short) (RandomSource.nextInt() ^ 0xFFFFD383);
            short shiftB = (short) (RandomSource.nextInt() ^ 0xFFFFC469);
            String raw = "";
            int[] buf = new int[raw.length()];
            CharReader reader = new CharReader(raw);
            int idx = 0;
            while (reader.hasNext()) {
                int cp = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(cp);
                // shiftA plus the index is taken away and shiftB added back, so the net offset at
                // index idx is shiftB - shiftA - idx.
                buf[idx] = type.decodeChar(type.cipherKey(cp) - (shiftA + idx) + shiftB);
                idx++;
            }
            fifthLabel = new String(buf, 0, idx);
        }

        // sixthLabel
        {
            short b1 = (short) (SeedGenerator.seedInt() ^ 0xFFFFD434);
            short b2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFABAD);
            sixthLabel = StringDecryptor.decryptOrAnd("", b1, b2);
        }

        // seventhLabel
        {
            short triple = (short) (RandomSource2.nextRandomInt() ^ 0x574C);
            String raw = "";
            int[] buf = new int[raw.length()];
            CharReader reader = new CharReader(raw);
            int idx = 0;
            while (reader.hasNext()) {
                int cp = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(cp);
                // The one key counts three times; with triple = 10 and idx = 2 the value
                // subtracted is 32.
                buf[idx] = type.decodeChar(type.cipherKey(cp) - (triple + triple + triple + idx));
                idx++;
            }
            seventhLabel = new String(buf, 0, idx);
        }

        // eighthLabel
        {
            short seed = (short) (SeedGenerator.seedInt() ^ 0xFFFFF5AE);
            eighthLabel = StringDecryptor.decryptXorMix("", seed);
        }
    }
}
