/*
 * Static helpers that convert between bytes, hex text and big-endian ints, and build a random
 * 70-byte block. decodeHex packs every two characters into one byte and toHex writes each byte as
 * hex text. bytesToInt and intToBytes are inverse 4-byte conversions, and randomBlock fills two
 * 32-byte runs from SecureRandom between fixed header bytes.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

public final class Hex2 {
    private Hex2() {}

    /**
     * Each character shifts the accumulator left by 4 and adds its index in a digit alphabet built
     * at runtime; characters outside it add nothing. A byte is written after every second
     * character, and the mask keeps only the last two digits because weight is never reset. An odd
     * final character is dropped, since the array holds length / 2 bytes.
     */
    public static byte[] decodeHex(byte[] hex) {
        byte[] rawData = new byte[hex.length / 2];
        int weight = 0;
        boolean evenCount = false;
        int k = 0;
        for (byte hx : hex) {
            weight <<= 4;
            char ch = (char)hx;
            ch = Character.toUpperCase(ch);
            char[] chars = StringDecryptor.decryptSubtract("",
                    (short) (RandomSource2.nextRandomInt() ^ 0x56f5),
                    (short) (RandomSource2.nextRandomInt() ^ 0x473)).toCharArray();
            int digit = new String(chars).indexOf(ch);
            if (digit > -1) {
                weight += digit;
            }
            if (evenCount) {
                rawData[k++] = (byte)(weight & 0xff);
            }
            evenCount = !evenCount;
        }
        return rawData;
    }

    /**
     * Requires exactly 4 bytes and throws IllegalArgumentException otherwise; byte 0 is the most
     * significant, so {0, 0, 1, 2} gives 258.
     */
    public static int bytesToInt(byte[] byteArray) {
        if (byteArray == null || byteArray.length != 4) {
            short key = (short) (RandomSource.nextInt() ^ 0xffffabf8);
            int[] cipherText = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int charValue = reader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);
                cipherText[count] = codeUnitType.decodeChar(key + key + count + codeUnitType.cipherKey(charValue));
                count++;
            }
            throw new IllegalArgumentException(new String(cipherText, 0, count));
        }
        int intValue = 0;
        for (int i = 0; i < 4; i++) intValue += (byteArray[i] & 0x000000FF) << (8 * (3 - i));
        return intValue;
    }

    public static String toHex(byte[] data) {
        StringBuffer hexData = new StringBuffer(data.length * 2);
        for (byte datum : data) {
            int value = (int) datum & 0xFF;
            // Integer.toHexString writes values below 16 as a single digit, so a prefix built at
            // runtime is appended before them.
            if (value < 16) {
                short key = (short) (SeedGenerator.seedInt() ^ 0xffffae9b);
                int[] cipherText = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int charValue = reader.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);
                    cipherText[count] = codeUnitType.decodeChar(codeUnitType.cipherKey(charValue) - (key + count));
                    count++;
                }
                hexData.append(new String(cipherText, 0, count));
            }
            hexData.append(Integer.toHexString(value));
        }
        return hexData.toString();
    }

    public static byte[] fromHexString(String hex) {
        return decodeHex(hex.getBytes());
    }

    public static byte[] randomBlock() {
        byte[] blockRequestHeader = new byte[] { 0x02, 0x20 };
        byte[] bldata = new byte[32];

        SecureRandom rand = new SecureRandom();
        // Layout: 0x30 0x44, then 0x02 0x20 followed by 32 random bytes, twice over, which is 2 +
        // 2 × 34 = 70 bytes and exactly fills the buffer; bldata is reused but refilled before its
        // second put.
        ByteBuffer bb = ByteBuffer.allocate(70);
        bb.put(new byte[] { 0x30, 0x44 }); //A marker + length
        bb.put(blockRequestHeader);
        rand.nextBytes(bldata);
        bb.put(bldata);
        bb.put(blockRequestHeader);
        rand.nextBytes(bldata);
        bb.put(bldata);
        return bb.array();
    }

    public static byte[] intToBytes(final int integer){
        // For example, 258 gives {0, 0, 1, 2}, the inverse of bytesToInt.
        final byte[] byteArray = new byte[4];

        // Big-endian: most significant byte first.
        for (int n = 0; n < 4; n++)
            byteArray[n] = (byte) (integer >>> (3 - n) * 8 & 0xff);
        return (byteArray);
    }
}
