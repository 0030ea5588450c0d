/*
 * Holds thirteen string constants, all computed once in the static initializer when the class is
 * first used. Six are built with inline loops that walk a CharReader and map each code point
 * through CodeUnitType with a key that depends on position. The other seven come from
 * StringDecryptor variants, each given one or two keys. Every key is a short taken from one of
 * four seed sources XORed with a fixed constant, so the results depend on what those sources
 * return at class load.
 */
package app.ui;

public class ResourceStrings2 {
    
    public final static String textOne;
    
    public final static String textTwo;
    
    public final static String textThree;
    
    public final static String textFour;
    
    public final static String textFive;
    
    public final static String textSix;
    
    public final static String textSeven;
    
    public final static String textEight;
    
    public final static String textNine;
    
    public final static String textTen;
    
    public final static String textEleven;
    
    public final static String textTwelve;
    
    public final static String textThirteen;
    
    static {
        // For textOne, the key plus the position is added to each cipher key; for example, the
        // third unit (position 2) gets key + 2.
        short _k0 = (short) (RandomSource.nextInt() ^ 0xffffa4b8);
        final int[] _d0 = new int[(""
.length())];
        final CharReader _r0 = new CharReader("");
        int _i0 = 0;
        while (_r0.hasNext()) {
            final int _c0 = _r0.nextChar();
            final CodeUnitType _u0 = CodeUnitType.forCodePoint(_c0);
            _d0[_i0] = _u0.decodeChar(_k0 + _i0 + _u0.cipherKey(_c0));
            ++_i0;
        }
        textOne = new String(_d0, 0, _i0);
        // textTwo subtracts instead: the key plus the position is taken off each cipher key.
        short _k1 = (short) (SeedGenerator2.nextInt() ^ 0x4a10);
        final int[] _d1 = new int[("")
.length()];
        final CharReader _r1 = new CharReader("");
        int _i1 = 0;
        while (_r1.hasNext()) {
            final int _c1 = _r1.nextChar();
            final CodeUnitType _u1 = CodeUnitType.forCodePoint(_c1);
            _d1[_i1] = _u1.decodeChar(_u1.cipherKey(_c1) - (_k1 + _i1));
            ++_i1;
        }
        textTwo = new String(_d1, 0, _i1);
        // The cast to short keeps only the low 16 bits of the XOR, so 0x1736 and the seed's low
        // bits set the key.
        textThree = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x1736));
        // textFour to textSeven use two-key helpers, each taking both of its keys from one seed
        // source in turn.
        textFour = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffec8a), (short) (RandomSource.nextInt() ^ 0xfffff7d3));
        textFive = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x56a9), (short) (SeedGenerator2.nextInt() ^ 0x98f));
        textSix = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff8e82), (short) (RandomSource.nextInt() ^ 0xffffc176));
        textSeven = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0xfa6), (short) (RandomSource2.nextRandomInt() ^ 0x12e4));
        // textEight subtracts three times the key plus the position.
        short _k2 = (short) (SeedGenerator.seedInt() ^ 0xffffcacc);
        final int[] _d2 = new int[("")
.length()];
        final CharReader _r2 = new CharReader("");
        int _i2 = 0;
        while (_r2.hasNext()) {
            final int _c2 = _r2.nextChar();
            final CodeUnitType _u2 = CodeUnitType.forCodePoint(_c2);
            _d2[_i2] = _u2.decodeChar(_u2.cipherKey(_c2) - (_k2 + _k2 + _k2 + _i2));
            ++_i2;
        }
        textEight = new String(_d2, 0, _i2);
        textNine = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffbbc7));
        // textTen subtracts twice the key plus the position.
        short _k3 = (short) (SeedGenerator2.nextInt() ^ 0x46b9);
        final int[] _d3 = new int["".length()];
        final CharReader _r3 = new CharReader("");
        int _i3 = 0;
        while (_r3.hasNext()) {
            final int _c3 = _r3.nextChar();
            final CodeUnitType _u3 = CodeUnitType.forCodePoint(_c3);
            _d3[_i3] = _u3.decodeChar(_u3.cipherKey(_c3) - (_k3 + _k3 + _i3));
            ++_i3;
        }
        textTen = new String(_d3, 0, _i3);
        // textEleven uses the same addition as textOne, with its own key.
        short _k4 = (short) (RandomSource.nextInt() ^ 0xffffe323);
        final int[] _d4 = new int[""
.length()];
        final CharReader _r4 = new CharReader("");
        int _i4 = 0;
        while (_r4.hasNext()) {
            final int _c4 = _r4.nextChar();
            final CodeUnitType _u4 = CodeUnitType.forCodePoint(_c4);
            _d4[_i4] = _u4.decodeChar(_k4 + _i4 + _u4.cipherKey(_c4));
            ++_i4;
        }
        textEleven = new String(_d4, 0, _i4);
        textTwelve = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0xcea));
        // textThirteen adds twice the key plus the position.
        short _k5 = (short) (SeedGenerator2.nextInt() ^ 0x1895);
        final int[] _d5 = new int["".length()];
        final CharReader _r5 = new CharReader("");
        int _i5 = 0;
        while (_r5.hasNext()) {
            final int _c5 = _r5.nextChar();
            final CodeUnitType _u5 = CodeUnitType.forCodePoint(_c5);
            _d5[_i5] = _u5.decodeChar(_k5 + _k5 + _i5 + _u5.cipherKey(_c5));
            ++_i5;
        }
        textThirteen = new String(_d5, 0, _i5);
    }
}
