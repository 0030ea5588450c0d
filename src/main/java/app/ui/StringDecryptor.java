package app.ui;

/**
 * src is sized to encoded.length(); new String(src, 0, i) keeps only the i entries filled, so
 * empty input gives an empty string.
 */
public class StringDecryptor {

    /**
     * Adds key + i and then offset to the cipher value; key 3, offset 2 at index 4 adds 9.
     */
    public static String decryptOffset(final String encoded, final short key, final short offset) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            src[ i ] = type.decodeChar(BitwiseMath.addAndOr(BitwiseMath.addAndOr(key,i),type.cipherKey(codePoint)) + offset);
            i = BitwiseMath.add(i, 1);
        }
        return new String(src, 0, i);
    }

    /**
     * Subtracts key + i and then offset; key 3, offset 2 at index 1 takes off 6.
     */
    public static String decryptSubtract(final String encoded, final short key, final short offset) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);

            // key + i, added with xor and carry
            int mixedKeys = key;
            int carry = i;
            // Ends within 32 rounds even for a negative key, since the carry shifts left until it
            // falls out of the int.
            while (carry != 0) {
              int sum = mixedKeys ^ carry;
              carry = (mixedKeys & carry) << 1;
              mixedKeys = sum;
            }


            src[ i ] = type.decodeChar(type.cipherKey(codePoint) - mixedKeys - offset);

            i = BitwiseMath.addAndOr(i, 1);
        }
        return new String(src, 0, i);
    }

    /**
     * Subtracts BitwiseMath.add(key, i), so the shift grows with each position.
     */
    public static String decryptShift(final String encoded, final short key) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            src[ i ] = type.decodeChar(type.cipherKey(codePoint) - BitwiseMath.add(key, i));
            i = BitwiseMath.addAndOr(i, 1);
        }
        return new String(src, 0, i);
    }

    public static String decryptMix(final String encoded, final short key) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            final int cipherKey = type.cipherKey(codePoint);
            final int tempKey = BitwiseMath.addBitwise(key,key);
            // (a & b) + (a | b) equals a + b, so this subtracts tempKey + key + i.
            src[ i ] = type.decodeChar(cipherKey - ((tempKey & key) + (tempKey | key) + i));
            i = BitwiseMath.add(i, 1);
        }
        return new String(src, 0, i);
    }

    /**
     * Both carry loops add, so the decoded value is cipherKey + key + i; key 2 at index 3 gives
     * cipherKey + 5.
     */
    public static String decryptXor(final String encoded, final short key) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            final int cipherKey = type.cipherKey(codePoint);

            // key + i, added with xor and carry
            int mixedKeys = key;
            int carry = i;
            while (carry != 0) {
              int sum = mixedKeys ^ carry;
              carry = (mixedKeys & carry) << 1;
              mixedKeys = sum;
            }

            // mixedKeys + cipherKey, added the same way
            int mixedOps = mixedKeys;
            carry = cipherKey;
            while (carry != 0) {
              int sum = mixedOps ^ carry;
              carry = (mixedOps & carry) << 1;
              mixedOps = sum;
            }

            src[ i ] = type.decodeChar(mixedOps);
            i = BitwiseMath.addAndOr(i, 1);
        }
        return new String(src, 0, i);
    }

    public static String decryptAndOr(final String encoded, final short key) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            final int cipherKey = type.cipherKey(codePoint);
            final int tempKey = BitwiseMath.add(key,key);
            // (tempKey & i) + (tempKey | i) equals tempKey + i.
            src[ i ] = type.decodeChar(BitwiseMath.add((tempKey & i) + (tempKey | i), cipherKey));
            i = BitwiseMath.add(i, 1);
        }
        return new String(src, 0, i);
    }

    public static String decryptMask(final String encoded, final short key, final short mask) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            final int cipherKey = type.cipherKey(codePoint);

            // key + i, added with xor and carry
            int mixedKeys = key;
            int carry = i;
            while (carry != 0) {
              int sum = mixedKeys ^ carry;
              carry = (mixedKeys & carry) << 1;
              mixedKeys = sum;
            }

            final int mixedOps = cipherKey - mixedKeys;

            // (m & mask) + (m | mask) equals m + mask; for m 10 and mask 3 that is 2 + 11 = 13.
            src[ i ] = type.decodeChar((mixedOps & mask) + (mixedOps | mask));
            i = BitwiseMath.addAndOr(i, 1);
        }
        return new String(src, 0, i);
    }

    public static String decryptShiftSub(final String encoded, final short key) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            src[ i ] = type.decodeChar(type.cipherKey(codePoint) - BitwiseMath.add(BitwiseMath.addAndOr(key,key),i));
            i = BitwiseMath.add(i, 1);
        }
        return new String(src, 0, i);
    }

    public static String decryptOrAnd(final String encoded, final short key, final short offset) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);

            // (key & i) + (key | i) equals key + i, and offset is taken off last.
            src[ i ] = type.decodeChar(BitwiseMath.addAndOr((key & i) + (key | i),type.cipherKey(codePoint)) - offset);

            i = BitwiseMath.addAndOr(i, 1);
        }
        return new String(src, 0, i);
    }

    public static String decryptXorMix(final String encoded, final short key) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            final int cipherKey = type.cipherKey(codePoint);

            // key + key, added with xor and carry
            int mixedKeys = key;
            int carry = key;
            while (carry != 0) {
              int sum = mixedKeys ^ carry;
              carry = (mixedKeys & carry) << 1;
              mixedKeys = sum;
            }

            final int mixedTransform = BitwiseMath.addBitwise(BitwiseMath.addBitwise(mixedKeys,key),i);
            // Equals mixedTransform + cipherKey, by the same & and | identity.
            src[ i ] = type.decodeChar((mixedTransform & cipherKey) + (mixedTransform | cipherKey));

            // i + 1, added with xor and carry
            int step = 1;
            while (step != 0) {
              int next = i ^ step;
              step = (i & step) << 1;
              i = next;
            }
        }
        return new String(src, 0, i);
    }
}
