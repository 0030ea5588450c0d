/*
 * Converts between bytes and hexadecimal text. bytesToHex looks up each nibble in HEX_DIGITS, a
 * table built once in the static initialiser, and toHex is a second name for it. hexToBytes reads
 * the string two characters at a time. It turns each character into a digit value through a static
 * method found by reflection and combines each pair as high * 16 + low.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Hex {
    private static final char[] HEX_DIGITS;

    static {
        short random = (short) (RandomSource.nextInt() ^ -27328);
        short random2 = (short) (RandomSource.nextInt() ^ 0xffffa67c);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            int cipherKey = forCodePoint.cipherKey(nextChar);
            // Carry-propagating addition of random and i
            int xor = random;
            int i2 = i;
            while (i2 != 0) {
                int i3 = xor ^ i2;
                i2 = (xor & i2) << 1;
                xor = i3;
            }
            // Each output character comes from the reader's cipher key plus random + i, minus
            // random2, so every position uses a different offset.
            iArr[i] = forCodePoint.decodeChar(BitwiseMath.addAndOr(xor, cipherKey) - random2);
            i = BitwiseMath.addBitwise(i, 1);
        }
        // Built once when the class loads; bytesToHex indexes this table with values from 0 to 15.
        HEX_DIGITS = new String(iArr, 0, i).toCharArray();
    }

    /**
     * The string must have an even length. For an odd length, the second digit of the last pair is
     * read past the end and charAt throws StringIndexOutOfBoundsException. Empty input returns an
     * empty array.
     */
    public static byte[] hexToBytes(String str) throws Throwable {
        int length = str.length();
        byte[] bArr = new byte[(length / 2)];
        int i = 0;
        while (i < length) {
            char charAt = str.charAt(i);
            int seed = SeedGenerator2.nextInt();
            // The AND/OR mix equals seed ^ 0x5615, since 0x5615 is 22037.
            short seedInt = (short) (~22037 & seed | ~seed & 0x5615);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i2 = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                int cipherKey = forCodePoint.cipherKey(nextChar);
                int xor = seedInt;
                int i3 = seedInt;
                // This carry loop adds seedInt to itself, doubling it before it is combined with
                // seedInt and i2 below.
                while (i3 != 0) {
                    int i4 = xor ^ i3;
                    i3 = (xor & i3) << 1;
                    xor = i4;
                }
                iArr[i2] = forCodePoint.decodeChar(cipherKey - BitwiseMath.addAndOr(BitwiseMath.addAndOr(xor, seedInt), i2));
                i2 = BitwiseMath.add(i2, 1);
            }
            // The class and method names come from runtime-built strings. The method takes one
            // char, and its result is cast to Integer below as the high digit's value.
            Method digitMethod = Class.forName(new String(iArr, 0, i2)).getDeclaredMethod(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffd447)), new Class[]{Character.TYPE});
            Object digit;
            try {
                digitMethod.setAccessible(true);
                digit = digitMethod.invoke(null, new Object[]{Character.valueOf(charAt)});
            } catch (InvocationTargetException e) {
                // Unwraps reflective failures so callers see the exception that the looked-up
                // method itself threw.
                throw e.getCause();
            }
            int intValue = ((Integer) digit).intValue();
            // The loop only uses even i, so (i & 1) is 0 and (1 | i) is i + 1. This reads the
            // character after charAt, for example index 5 when i is 4.
            char charAt2 = str.charAt((i & 1) + (1 | i));
            short seedInt2 = (short) BitUtil.xorViaOrAnd(SeedGenerator.seedInt(), -11912);
            int[] iArr2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int i5 = 0;
            while (charReader2.hasNext()) {
                int nextChar2 = charReader2.nextChar();
                CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                int cipherKey2 = forCodePoint2.cipherKey(nextChar2);
                // Starts from 2 * seedInt2, and the carry loop adds i5, giving a per-position
                // offset.
                int i6 = seedInt2 + seedInt2;
                int i7 = i5;
                while (i7 != 0) {
                    int i8 = i6 ^ i7;
                    i7 = (i6 & i7) << 1;
                    i6 = i8;
                }
                iArr2[i5] = forCodePoint2.decodeChar(cipherKey2 - i6);
                i5 = BitwiseMath.addAndOr(i5, 1);
            }
            Method digitMethod2 = Class.forName(new String(iArr2, 0, i5)).getDeclaredMethod(StringDecryptor.decryptXor("", (short) BitUtil.xorViaAndOr(RandomSource.nextInt(), -15927)), new Class[]{Character.TYPE});
            Object digit2;
            try {
                digitMethod2.setAccessible(true);
                digit2 = digitMethod2.invoke(null, new Object[]{Character.valueOf(charAt2)});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Combines the pair as high * 16 + low; digits 10 and 7 give 167, which is stored as
            // the byte -89.
            bArr[i / 2] = (byte) ((intValue * 16) + ((Integer) digit2).intValue());
            i += 2;
        }
        return bArr;
    }

    // The name the device id and image tasks use for bytesToHex.
    public static String toHex(byte[] bytes) {
        return bytesToHex(bytes);
    }

    public static String bytesToHex(byte[] bArr) {
        StringBuilder stringBuilder = new StringBuilder(bArr.length * 2);
        int length = bArr.length;
        int i = 0;
        while (i < length) {
            byte b = bArr[i];
            // By De Morgan this index reduces to (b >> 4) & 15, the high nibble. The mask is
            // needed because b >> 4 sign-extends: (byte) 0xA7 gives -6, and masking gives 10.
            stringBuilder.append(HEX_DIGITS[-1 - (-1 - ((b >> 4))|-1 -15)]);
            stringBuilder.append(HEX_DIGITS[BitOps2.bitAndViaOr(b, 0xf)]);
            i = BitwiseMath.addBitwise(i, 1);
        }
        return stringBuilder.toString();
    }

    // Value of a hexadecimal digit, or -1 for any other character
    private static int hexDigitValue(char c) {
        int c2 = c;
        if (48 <= c2) {
            if (c2 <= 57) {
                // '0' to '9' map to c - 48, so '7' gives 7.
                return BitwiseMath.addAndOr(c2, -48);
            }
        }
        if (65 <= c2) {
            if (c2 <= 70) {
                // (x & ~y) + (x | ~y) equals x + ~y, so with y = 0x40 this is c - 65. The next
                // line's AND/OR sum adds 10, so 'A' gives 10 and 'F' gives 15.
                int offset = (c2 & ~0x40) + (c2 | 0xffffffbf);
                return ((offset & 10) + (offset | 10));
            }
        }
        if (97 <= c2) {
            if (c2 <= 102) {
                int i = c2;
                int i2 = -97;
                while (i2 != 0) {
                    int i3 = i ^ i2;
                    i2 = (i & i2) << 1;
                    i = i3;
                }
                // The carry loop adds -97, so 'c' (99) gives 2 + 10 = 12.
                return i + 10;
            }
        }
        // Any character outside 0-9, A-F and a-f yields -1.
        return -1;
    }
}
