/*
 * A list of strings whose entries are all added in the constructor in a fixed order, so each
 * entry's index is set by the order of the add calls. Each entry comes either from an inline loop
 * that shifts each code point of a literal by a 16-bit key and the character's position, using
 * CharCodec ordinals, or from a StringDecoder helper given the literal and one or two keys. Each
 * key is the low 16 bits of a value from SeedGenerator, SeedGenerator2, RandomSource or
 * RandomSource2, XORed with a constant. The provider is only stored.
 */
package app.ui;

import java.util.ArrayList;

public class HostList extends ArrayList<String> {
    public final InputFilter2 provider;
    public HostList(InputFilter2 provider) {
        this.provider = provider;
        // Every entry is decoded from an obfuscated literal.
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffb2b2);
        // The array is sized by the literal's char count, which is never less than its code-point
        // count, so it always has room; new String(chars, 0, count) then reads only the filled
        // part.
        int[] chars1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.nextCodePoint();
            // The shift is applied to the ordinal that the codec for this code point gives, not to
            // the raw code point, and fromOrdinal maps the shifted ordinal back.
            CharCodec codec = CharCodec.of(codePoint);
            // The ordinal minus (key1 + position): with key1 = 7, an ordinal of 30 at position 2
            // becomes 21.
            chars1[count1] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key1 + count1));
            count1++;
        }
        // add appends, so this is entry 0, and later adds take indexes 1, 2 and so on in source
        // order.
        add(new String(chars1, 0, count1));
        // Keys are drawn in statement order from shared sources, so moving an entry changes its
        // index and, if a source returns different values on each call, also changes the keys
        // drawn for it and for every later entry.
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x4517);
        int[] chars2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Twice the key plus the position: with key2 = 4, an ordinal of 10 at position 1
            // becomes 19.
            chars2[count2] = codec.fromOrdinal(key2 + key2 + count2 + codec.toOrdinal(codePoint));
            count2++;
        }
        add(new String(chars2, 0, count2));
        // Java evaluates arguments left to right, so the first key argument uses the earlier of
        // the two calls to the source; swapping the arguments would swap which returned value each
        // key gets.
        add(StringDecoder.decodeDouble("", (short) (RandomSource2.nextRandomInt() ^ 0x1f4e), (short) (RandomSource2.nextRandomInt() ^ 0x7306)));
        add(StringDecoder.decodeAdditive("", (short) (SeedGenerator2.nextInt() ^ 0x292e), (short) (SeedGenerator2.nextInt() ^ 0x2efd)));
        // key3 is drawn before key4, so the order of these two lines decides which value each
        // receives.
        short key3 = (short) (SeedGenerator2.nextInt() ^ 0x1c67);
        short key4 = (short) (SeedGenerator2.nextInt() ^ 0x723a);
        int[] chars3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Subtracts key3 plus the position and then adds key4: with key3 = 5, key4 = 2 and
            // position 0, an ordinal of 40 becomes 37.
            chars3[count3] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key3 + count3) + key4);
            count3++;
        }
        add(new String(chars3, 0, count3));
        short key5 = (short) (SeedGenerator.seedInt() ^ 0xffffadeb);
        short key6 = (short) (SeedGenerator.seedInt() ^ 0xffffe800);
        int[] chars4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int count4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // key5 plus the position plus the ordinal, minus key6: with key5 = 6, key6 = 1 and
            // position 3, an ordinal of 10 becomes 18.
            chars4[count4] = codec.fromOrdinal(key5 + count4 + codec.toOrdinal(codePoint) - key6);
            count4++;
        }
        add(new String(chars4, 0, count4));
        add(StringDecoder.decodeKeyed("", (short) (SeedGenerator.seedInt() ^ 0xffffb7b7)));
        short key7 = (short) (RandomSource2.nextRandomInt() ^ 0x7d6b);
        int[] chars5 = new int["".length()];
        CodePointReader reader5 = new CodePointReader("");
        int count5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Three times key7 plus the position: with key7 = 2 and position 1, an ordinal of 50
            // becomes 57.
            chars5[count5] = codec.fromOrdinal(key7 + key7 + key7 + count5 + codec.toOrdinal(codePoint));
            count5++;
        }
        add(new String(chars5, 0, count5));
        add(StringDecoder.decodeOffset("", (short) (SeedGenerator2.nextInt() ^ 0x7cb7)));
        short key8 = (short) (SeedGenerator.seedInt() ^ 0xffffcd9f);
        int[] chars6 = new int["".length()];
        CodePointReader reader6 = new CodePointReader("");
        int count6 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // key8 plus the position: with key8 = 1 and position 0, an ordinal of 10 becomes 11.
            chars6[count6] = codec.fromOrdinal(key8 + count6 + codec.toOrdinal(codePoint));
            count6++;
        }
        add(new String(chars6, 0, count6));
        short key9 = (short) (RandomSource.nextInt() ^ 0xffff999a);
        int[] chars7 = new int["".length()];
        CodePointReader reader7 = new CodePointReader("");
        int count7 = 0;
        while (reader7.hasNext()) {
            int codePoint = reader7.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // The same rule as entry 0, keyed here from RandomSource.
            chars7[count7] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key9 + count7));
            count7++;
        }
        add(new String(chars7, 0, count7));
        add(StringDecoder.decodeIndexed("", (short) (RandomSource.nextInt() ^ 0xffff9bf2)));
        short key10 = (short) (SeedGenerator2.nextInt() ^ 0x7f8);
        short key11 = (short) (SeedGenerator2.nextInt() ^ 0x3600);
        int[] chars8 = new int["".length()];
        CodePointReader reader8 = new CodePointReader("");
        int count8 = 0;
        while (reader8.hasNext()) {
            int codePoint = reader8.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Subtracts both key10 plus the position and key11: with key10 = 2, key11 = 3 and
            // position 1, an ordinal of 20 becomes 14.
            chars8[count8] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key10 + count8) - key11);
            count8++;
        }
        add(new String(chars8, 0, count8));
        add(StringDecoder.decodeAdditive("PPPP", (short) (RandomSource.nextInt() ^ 0xffffc29d), (short) (RandomSource.nextInt() ^ 0xfffff4b5)));
        add(StringDecoder.decodeMixed("", (short) (SeedGenerator.seedInt() ^ 0xffff9964), (short) (SeedGenerator.seedInt() ^ 0xffff8c75)));
        add(StringDecoder.decodeWide("~~~~", (short) (RandomSource2.nextRandomInt() ^ 0x30a2), (short) (RandomSource2.nextRandomInt() ^ 0x12ab)));
        add(StringDecoder.decodeKeyed("suwy", (short) (SeedGenerator2.nextInt() ^ 0x310d)));
        short key12 = (short) (SeedGenerator2.nextInt() ^ 0x1bc1);
        // The literal has four chars, each a single code point, so the loop runs four times with
        // positions 0 to 3.
        int[] chars9 = new int["))))".length()];
        CodePointReader reader9 = new CodePointReader("))))");
        int count9 = 0;
        while (reader9.hasNext()) {
            int codePoint = reader9.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Because the position is added, four equal input characters come out as four
            // different ordinals: with key12 = 1 and input ordinal n, the results are n+3, n+4,
            // n+5 and n+6.
            chars9[count9] = codec.fromOrdinal(key12 + key12 + key12 + count9 + codec.toOrdinal(codePoint));
            count9++;
        }
        add(new String(chars9, 0, count9));
        add(StringDecoder.decodeOffset("TTTT", (short) (RandomSource.nextInt() ^ 0xffff83bb)));
        add(StringDecoder.decodeXor("", (short) (RandomSource.nextInt() ^ 0xffffc0db)));
        short key13 = (short) (SeedGenerator2.nextInt() ^ 0x6ddb);
        int[] chars10 = new int["OOOO".length()];
        CodePointReader reader10 = new CodePointReader("OOOO");
        int count10 = 0;
        while (reader10.hasNext()) {
            int codePoint = reader10.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Subtracting key13 plus the position makes equal inputs step down by one: with key13
            // = 2 and ordinal n, the results are n-2, n-3, n-4 and n-5.
            chars10[count10] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key13 + count10));
            count10++;
        }
        add(new String(chars10, 0, count10));
        short key14 = (short) (RandomSource2.nextRandomInt() ^ 0x3415);
        int[] chars11 = new int["".length()];
        CodePointReader reader11 = new CodePointReader("");
        int count11 = 0;
        while (reader11.hasNext()) {
            int codePoint = reader11.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Twice key14 plus the position, as in entry 1 but with its own key.
            chars11[count11] = codec.fromOrdinal(key14 + key14 + count11 + codec.toOrdinal(codePoint));
            count11++;
        }
        add(new String(chars11, 0, count11));
        add(StringDecoder.decodeDouble("YYYY", (short) (SeedGenerator2.nextInt() ^ 0x8f4), (short) (SeedGenerator2.nextInt() ^ 0x306d)));
        short key15 = (short) (RandomSource.nextInt() ^ 0xffffd4c3);
        short key16 = (short) (RandomSource.nextInt() ^ 0xffffcf08);
        int[] chars12 = new int["".length()];
        CodePointReader reader12 = new CodePointReader("");
        int count12 = 0;
        while (reader12.hasNext()) {
            int codePoint = reader12.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Both keys and the position are added: with key15 = 1, key16 = 2 and position 2, an
            // ordinal of 10 becomes 15.
            chars12[count12] = codec.fromOrdinal(key15 + count12 + codec.toOrdinal(codePoint) + key16);
            count12++;
        }
        add(new String(chars12, 0, count12));
        short key17 = (short) (RandomSource2.nextRandomInt() ^ 0x6fb2);
        short key18 = (short) (RandomSource2.nextRandomInt() ^ 0x1629);
        int[] chars13 = new int["hhhh".length()];
        CodePointReader reader13 = new CodePointReader("hhhh");
        int count13 = 0;
        while (reader13.hasNext()) {
            int codePoint = reader13.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Subtracts key17 plus the position and then adds key18: when the two keys are equal,
            // the four results are n, n-1, n-2 and n-3 for input ordinal n.
            chars13[count13] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key17 + count13) + key18);
            count13++;
        }
        add(new String(chars13, 0, count13));
        add(StringDecoder.decodeWide("", (short) (RandomSource.nextInt() ^ 0xffffee21), (short) (RandomSource.nextInt() ^ 0xffffb757)));
        short key19 = (short) (RandomSource.nextInt() ^ 0xffffe7a9);
        int[] chars14 = new int["".length()];
        CodePointReader reader14 = new CodePointReader("");
        int count14 = 0;
        while (reader14.hasNext()) {
            int codePoint = reader14.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Subtracts three times key19 plus the position: with key19 = 1 and position 0, an
            // ordinal of 10 becomes 7.
            chars14[count14] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key19 + key19 + key19 + count14));
            count14++;
        }
        add(new String(chars14, 0, count14));
        short key20 = (short) (SeedGenerator.seedInt() ^ 0xffff8b32);
        int[] chars15 = new int["".length()];
        CodePointReader reader15 = new CodePointReader("");
        int count15 = 0;
        while (reader15.hasNext()) {
            int codePoint = reader15.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Three times key20 plus the position, the same rule as entry key7 uses.
            chars15[count15] = codec.fromOrdinal(key20 + key20 + key20 + count15 + codec.toOrdinal(codePoint));
            count15++;
        }
        add(new String(chars15, 0, count15));
        add(StringDecoder.decodeOffset("", (short) (RandomSource.nextInt() ^ 0xffffc9cf)));
        add(StringDecoder.decodeXor("", (short) (SeedGenerator2.nextInt() ^ 0x3197)));
        // decodeExtended, decodeIndexed, decodeKeyed, decodeOffset and decodeXor each take one
        // key; decodeDouble, decodeAdditive, decodeMixed and decodeWide take two.
        add(StringDecoder.decodeExtended("", (short) (RandomSource.nextInt() ^ 0xffffc13d)));
        add(StringDecoder.decodeIndexed("", (short) (RandomSource.nextInt() ^ 0xffff9106)));
        add(StringDecoder.decodeDouble("", (short) (RandomSource2.nextRandomInt() ^ 0x4a37), (short) (RandomSource2.nextRandomInt() ^ 0x60e9)));
        add(StringDecoder.decodeAdditive("", (short) (SeedGenerator2.nextInt() ^ 0x2c7f), (short) (SeedGenerator2.nextInt() ^ 0x4d70)));
        add(StringDecoder.decodeMixed("", (short) (SeedGenerator2.nextInt() ^ 0x7efd), (short) (SeedGenerator2.nextInt() ^ 0x139d)));
        add(StringDecoder.decodeWide("", (short) (SeedGenerator.seedInt() ^ 0xffffe1ce), (short) (SeedGenerator.seedInt() ^ 0xffffa840)));
        add(StringDecoder.decodeKeyed("", (short) (RandomSource2.nextRandomInt() ^ 0x13c)));
        short key21 = (short) (SeedGenerator.seedInt() ^ 0xffff9f5f);
        int[] chars16 = new int["".length()];
        CodePointReader reader16 = new CodePointReader("");
        int count16 = 0;
        while (reader16.hasNext()) {
            int codePoint = reader16.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Three times key21 plus the position: with key21 = 2 and position 1, an ordinal of 5
            // becomes 12.
            chars16[count16] = codec.fromOrdinal(key21 + key21 + key21 + count16 + codec.toOrdinal(codePoint));
            count16++;
        }
        add(new String(chars16, 0, count16));
        add(StringDecoder.decodeOffset("", (short) (RandomSource2.nextRandomInt() ^ 0xc23)));
        add(StringDecoder.decodeXor("", (short) (SeedGenerator.seedInt() ^ 0xffffb29b)));
        // This is the last add, so it holds the highest index in the list.
        add(StringDecoder.decodeExtended("", (short) (SeedGenerator2.nextInt() ^ 0x76a8)));
    }
}
