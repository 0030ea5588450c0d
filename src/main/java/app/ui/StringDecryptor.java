/*
 * Turns encoded strings back into text. Ten of the static methods really decode: each walks the
 * input with CharReader, lets CodeUnitType pick a type per value, derives a key from the key
 * argument and the position, and collects the decoded code points into an int array that becomes
 * the result. Every other method returns its argument unchanged. No fields exist, so calls share
 * no state.
 */
package app.ui;

/**
 * Each method works only on its arguments and locals; overloads differ by one trailing short, and
 * that arity alone decides which body runs.
 */
public class StringDecryptor {

    /**
     * Per position i, key is combined with i and then with the value's cipherKey through
     * BitwiseMath.addAndOr, and offset is added. The key therefore changes with position, so the
     * same input char can decode differently at two places. Both shorts must be short-typed at the
     * call site, because Java does not narrow an int literal in a method call; decryptOffset(s, 5,
     * 1) needs (short) casts to compile.
     */
    public static String decryptOffset(final String encoded, final short key, final short offset) {
        // A null encoded throws NullPointerException here before any reading. Only the first i
        // slots reach the result, so a reader that yields fewer values than chars leaves the tail
        // unused.
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            // The type is chosen per value, so cipherKey and decodeChar below apply the rules of
            // that value's own type.
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            // Evaluation runs inner first: addAndOr(key, i), then addAndOr with
            // cipherKey(codePoint), then a plain int add of offset. Both shorts are sign-extended,
            // so a negative key or offset stays negative.
            src[ i ] = type.decodeChar(BitwiseMath.addAndOr(BitwiseMath.addAndOr(key,i),type.cipherKey(codePoint)) + offset);
            // i both indexes src and counts the values produced, which is why it is the length
            // handed to new String.
            i = BitwiseMath.add(i, 1);
        }
        // new String(int[], int, int) reads each entry as a code point and throws
        // IllegalArgumentException if decodeChar produced an invalid one; if the reader yields
        // nothing, the result is the empty string.
        return new String(src, 0, i);
    }

    /**
     * Decodes each value as cipherKey - (key + i) - offset. The sum key + i is built by the carry
     * loop below instead of a helper call.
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
            // Each pass keeps the bits that add without carrying (xor) and moves the shared bits
            // one place left (and, shift); it stops when no carry is left. For example, key 5 and
            // i 3 step through (6, carry 2), (4, 4), (0, 8), (8, 0), ending at 8. At i 0 the loop
            // is skipped and mixedKeys stays key.
            while (carry != 0) {
              int sum = mixedKeys ^ carry;
              // A carry bit shifted past bit 31 is lost, so the loop runs at most 32 passes and
              // wraps like int addition; a negative key still yields key + i.
              carry = (mixedKeys & carry) << 1;
              mixedKeys = sum;
            }


            // The subtractions group left to right, (cipherKey - mixedKeys) - offset, in unbounded
            // int arithmetic, so decodeChar can receive a negative value.
            src[ i ] = type.decodeChar(type.cipherKey(codePoint) - mixedKeys - offset);

            // Both src[i] and the final length depend on what addAndOr returns here, so it has to
            // step i by exactly one per value read.
            i = BitwiseMath.addAndOr(i, 1);
        }
        return new String(src, 0, i);
    }

    /**
     * Two-argument decoder: each value becomes decodeChar(cipherKey - BitwiseMath.add(key, i)),
     * with no offset term.
     */
    public static String decryptShift(final String encoded, final short key) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            // The index is folded into the key through BitwiseMath.add, while it advances below
            // through BitwiseMath.add as well, so every position gets its own key.
            src[ i ] = type.decodeChar(type.cipherKey(codePoint) - BitwiseMath.add(key, i));
            i = BitwiseMath.addAndOr(i, 1);
        }
        return new String(src, 0, i);
    }

    /**
     * Subtracts a key built from key twice plus the index: cipherKey - (tempKey + key + i).
     */
    public static String decryptMix(final String encoded, final short key) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            final int cipherKey = type.cipherKey(codePoint);
            // tempKey depends only on key, so it has the same value at every position.
            final int tempKey = BitwiseMath.addBitwise(key,key);
            // (tempKey & key) + (tempKey | key) equals tempKey + key: the and holds the bits set
            // in both, the or the rest. For example, tempKey 6 and key 3 give 2 + 7 = 9 = 6 + 3.
            src[ i ] = type.decodeChar(cipherKey - ((tempKey & key) + (tempKey | key) + i));
            i = BitwiseMath.add(i, 1);
        }
        return new String(src, 0, i);
    }

    /**
     * Adds rather than subtracts: each value decodes as key + i + cipherKey, with both sums done
     * by carry loops and no offset used.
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
            // This is the same carry loop as above. It is skipped at i 0; otherwise it ends with
            // mixedKeys equal to key + i in wrapping int arithmetic.
            while (carry != 0) {
              int sum = mixedKeys ^ carry;
              carry = (mixedKeys & carry) << 1;
              mixedKeys = sum;
            }

            // mixedKeys + cipherKey, added the same way
            int mixedOps = mixedKeys;
            carry = cipherKey;
            // Here carry restarts from cipherKey. A cipherKey of 0 skips the loop and leaves
            // mixedOps as key + i. For example, mixedOps 8 and cipherKey 4 finish in one pass at
            // 12, because 8 & 4 is 0.
            while (carry != 0) {
              int sum = mixedOps ^ carry;
              carry = (mixedOps & carry) << 1;
              mixedOps = sum;
            }

            // The full sum cipherKey + key + i goes to decodeChar unchanged.
            src[ i ] = type.decodeChar(mixedOps);
            i = BitwiseMath.addAndOr(i, 1);
        }
        return new String(src, 0, i);
    }

    /**
     * Each value decodes from a sum of twice-combined key, index and cipherKey, with no offset.
     */
    public static String decryptAndOr(final String encoded, final short key) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            final int cipherKey = type.cipherKey(codePoint);
            // tempKey depends only on key, so it has the same value at each position.
            final int tempKey = BitwiseMath.add(key,key);
            // (tempKey & i) + (tempKey | i) is tempKey + i. For example, tempKey 4 and i 1 give 0
            // + 5 = 5. That sum is then combined with cipherKey through BitwiseMath.add.
            src[ i ] = type.decodeChar(BitwiseMath.add((tempKey & i) + (tempKey | i), cipherKey));
            i = BitwiseMath.add(i, 1);
        }
        return new String(src, 0, i);
    }

    /**
     * Takes key + i away from cipherKey, then adds mask through the and/or identity, so each value
     * decodes as (cipherKey - key - i) + mask.
     */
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
            // The carry loop gives key + i, wrapping like int addition; at i 0 it is skipped.
            int carry = i;
            while (carry != 0) {
              int sum = mixedKeys ^ carry;
              carry = (mixedKeys & carry) << 1;
              mixedKeys = sum;
            }

            // This is plain int subtraction and can be negative for small cipherKey values; the
            // mask step adds to it without clamping.
            final int mixedOps = cipherKey - mixedKeys;

            // (mixedOps & mask) + (mixedOps | mask) equals mixedOps + mask for any ints, negative
            // ones included. For example, mixedOps 10 and mask 3 give 2 + 11 = 13.
            src[ i ] = type.decodeChar((mixedOps & mask) + (mixedOps | mask));
            i = BitwiseMath.addAndOr(i, 1);
        }
        return new String(src, 0, i);
    }

    /**
     * Subtracts a position key built from key combined with itself and then with i.
     */
    public static String decryptShiftSub(final String encoded, final short key) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            // Inner first: addAndOr(key, key), then BitwiseMath.add with i, and the result is
            // subtracted from cipherKey.
            src[ i ] = type.decodeChar(type.cipherKey(codePoint) - BitwiseMath.add(BitwiseMath.addAndOr(key,key),i));
            i = BitwiseMath.add(i, 1);
        }
        return new String(src, 0, i);
    }

    /**
     * Adds key + i to cipherKey through addAndOr, then subtracts offset.
     */
    public static String decryptOrAnd(final String encoded, final short key, final short offset) {
        final int src[] = new int[encoded.length()];
        int i = 0;
        final CharReader chars = new CharReader(encoded);
        while (chars.hasNext()) {
            int codePoint = chars.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);

            // (key & i) + (key | i) is key + i; for example, key 5 and i 2 give 0 + 7 = 7. offset
            // is subtracted after the combine call, outside it.
            src[ i ] = type.decodeChar(BitwiseMath.addAndOr((key & i) + (key | i),type.cipherKey(codePoint)) - offset);

            i = BitwiseMath.addAndOr(i, 1);
        }
        return new String(src, 0, i);
    }

    /**
     * Builds a per-position value from key twice, key again and i, then adds cipherKey through the
     * and/or identity. It also steps its index with a carry loop.
     */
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
            // carry starts at key, so the loop yields key + key. For example, key 3 steps through
            // (0, carry 6), (6, 0), giving 6.
            while (carry != 0) {
              int sum = mixedKeys ^ carry;
              carry = (mixedKeys & carry) << 1;
              mixedKeys = sum;
            }

            // mixedKeys is rebuilt from key on every pass; key and then i are folded in through
            // BitwiseMath.addBitwise.
            final int mixedTransform = BitwiseMath.addBitwise(BitwiseMath.addBitwise(mixedKeys,key),i);
            // (m & c) + (m | c) equals m + c. For example, 12 and 5 give 4 + 13 = 17.
            src[ i ] = type.decodeChar((mixedTransform & cipherKey) + (mixedTransform | cipherKey));

            // i + 1, added with xor and carry
            int step = 1;
            // i + 1 comes from the carry loop with step 1; for example, i 3 steps through (2, step
            // 2), (0, step 4), (4, step 0), giving 4. Among the real decoders, only this one
            // advances i without a helper call.
            while (step != 0) {
              int next = i ^ step;
              step = (i & step) << 1;
              i = next;
            }
        }
        // Each pass added exactly one to i, so here it equals the number of values read.
        return new String(src, 0, i);
    }

    // Other names and forms of the decryptors that callers use: each hands its input back.

    public static String andOr(String encoded, short key) {
        // The very same reference comes back, with no copy and no pass through CharReader. A null
        // argument comes back as null, where the real decoders throw NullPointerException.
        return encoded;
    }

    public static String decipher(String encoded, short key) {
        // key is never read, so any short, negative ones included, gives the same result.
        return encoded;
    }

    public static String decipher(String encoded, short key, short offset) {
        // This overload is picked when a second short is passed. offset is ignored too, so both
        // decipher forms agree.
        return encoded;
    }

    public static String decipherPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decipherWithKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decode(String encoded, short key) {
        return encoded;
    }

    public static String decode(String encoded, short key, short offset) {
        // Two or three shorts reach the same result; the argument count only selects which body
        // runs.
        return encoded;
    }

    public static String decodeAlternating(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeBlended(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeDual(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeEntry(String encoded, short key) {
        return encoded;
    }

    public static String decodeForward(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeIndexed(String encoded, short key) {
        return encoded;
    }

    public static String decodeInterleaved(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeKey(String encoded, short key) {
        return encoded;
    }

    public static String decodeKeyed(String encoded, short key, short offset) {
        // This overload and the two-short decodeKeyed return identical results.
        return encoded;
    }

    public static String decodeMasked(String encoded, short key) {
        return encoded;
    }

    public static String decodeMasked(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeMixed(String encoded, short key) {
        return encoded;
    }

    public static String decodeMixed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeName(String encoded, short key) {
        return encoded;
    }

    public static String decodeOffset(String encoded, short key) {
        return encoded;
    }

    public static String decodeOffset(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodePair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodePaired(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeRotated(String encoded, short key) {
        return encoded;
    }

    public static String decodeScrambled(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeShifted(String encoded, short key) {
        return encoded;
    }

    public static String decodeShifted(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeShort(String encoded, short key) {
        return encoded;
    }

    public static String decodeSingle(String encoded, short key) {
        return encoded;
    }

    public static String decodeString(String encoded, short key) {
        return encoded;
    }

    public static String decodeString(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeText(String encoded, short key) {
        return encoded;
    }

    public static String decodeToken(String encoded, short key) {
        return encoded;
    }

    public static String decodeValue(String encoded, short key) {
        return encoded;
    }

    public static String decodeWithBase(String encoded, short key) {
        return encoded;
    }

    public static String decodeWithKey(String encoded, short key) {
        return encoded;
    }

    public static String decodeWithKeyPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithMask(String encoded, short key) {
        return encoded;
    }

    public static String decodeWithOffsets(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithSeed(String encoded, short key) {
        return encoded;
    }

    public static String decodeWithSeeds(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithShifts(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithStep(String encoded, short key) {
        return encoded;
    }

    public static String decodeXor(String encoded, short key) {
        return encoded;
    }

    public static String decrypt(String encoded, short key) {
        return encoded;
    }

    public static String decrypt(String encoded, short key, short offset) {
        // The offset is unused, so decrypt with two or three shorts gives back the same string.
        return encoded;
    }

    public static String decrypt2(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decrypt3(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decrypt5(String encoded, short key) {
        return encoded;
    }

    public static String decryptAdd(String encoded, short key) {
        return encoded;
    }

    public static String decryptAdd(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAddAnd(String encoded, short key) {
        return encoded;
    }

    public static String decryptAddMask(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAddMaskSub(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAddMix(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAddSub(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAddXor(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAdditive(String encoded, short key) {
        return encoded;
    }

    public static String decryptAdditive(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAlternate(String encoded, short key) {
        return encoded;
    }

    public static String decryptAlternate(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAlternating(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAnd(String encoded, short key) {
        return encoded;
    }

    public static String decryptAnd(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAndFilter(String encoded, short key) {
        return encoded;
    }

    public static String decryptAndFlip(String encoded, short key) {
        return encoded;
    }

    public static String decryptAndMask(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAndMix(String encoded, short key) {
        return encoded;
    }

    public static String decryptAndMix(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAndOr(String encoded, short key, short offset) {
        // Shares its name with the real decoder that takes one short. Passing an extra offset
        // picks this body instead, which decodes nothing.
        return encoded;
    }

    public static String decryptAndOrPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAndShift(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAndSwap(String encoded, short key) {
        return encoded;
    }

    public static String decryptAndXor(String encoded, short key) {
        return encoded;
    }

    public static String decryptAndXor(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptArgZero(String encoded, short key) {
        return encoded;
    }

    public static String decryptAutoKey(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptBasic(String encoded, short key) {
        return encoded;
    }

    public static String decryptBitNot(String encoded, short key) {
        return encoded;
    }

    public static String decryptBitOr(String encoded, short key) {
        return encoded;
    }

    public static String decryptBitmask(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptBitwiseSubOps(String encoded, short key) {
        return encoded;
    }

    public static String decryptBlend(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptBrace(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptCaesarShift(String encoded, short key) {
        return encoded;
    }

    public static String decryptChain(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptChar(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptCharSub(String encoded, short key) {
        return encoded;
    }

    public static String decryptChars(String encoded, short key) {
        return encoded;
    }

    public static String decryptCipherMix1(String encoded, short key) {
        return encoded;
    }

    public static String decryptClip(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptCoded(String encoded, short key) {
        return encoded;
    }

    public static String decryptCombine(String encoded, short key) {
        return encoded;
    }

    public static String decryptCombine(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptCombined(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptCompact(String encoded, short key) {
        return encoded;
    }

    public static String decryptCross(String encoded, short key) {
        return encoded;
    }

    public static String decryptCrypto(String encoded, short key) {
        return encoded;
    }

    public static String decryptDec(String encoded, short key) {
        return encoded;
    }

    public static String decryptDecode(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptDecoy(String encoded, short key) {
        return encoded;
    }

    public static String decryptDecrypt(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptDecryptCipher(String encoded, short key) {
        return encoded;
    }

    public static String decryptDefault(String encoded, short key) {
        return encoded;
    }

    public static String decryptDelAdd(String encoded, short key) {
        return encoded;
    }

    public static String decryptDiv(String encoded, short key) {
        return encoded;
    }

    public static String decryptDouble(String encoded, short key, short offset) {
        // No numeric conversion happens; the argument returns as is.
        return encoded;
    }

    public static String decryptDoubleKey(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptDual(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptDualKey(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptDualMask(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptDualShift(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptDualXor(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptDualXorMod(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptEnc(String encoded, short key) {
        return encoded;
    }

    public static String decryptEncoded(String encoded, short key) {
        return encoded;
    }

    public static String decryptEqual(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptEscape(String encoded, short key) {
        return encoded;
    }

    public static String decryptExclMix(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptExpr(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptExtMax(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptExtended(String encoded, short key) {
        return encoded;
    }

    public static String decryptExtract(String encoded, short key) {
        return encoded;
    }

    public static String decryptFlip(String encoded, short key) {
        return encoded;
    }

    public static String decryptFlip(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptFlipXor(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptGuid(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptHashAnd(String encoded, short key) {
        return encoded;
    }

    public static String decryptHashMix(String encoded, short key) {
        return encoded;
    }

    public static String decryptHazard(String encoded, short key) {
        return encoded;
    }

    public static String decryptHextract(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptInc(String encoded, short key) {
        return encoded;
    }

    public static String decryptIndex(String encoded, short key) {
        return encoded;
    }

    public static String decryptIndexed(String encoded, short key) {
        return encoded;
    }

    public static String decryptInfoZero(String encoded, short key) {
        return encoded;
    }

    public static String decryptInit(String encoded, short key) {
        return encoded;
    }

    public static String decryptIntMix(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptIntToString(String encoded, short key) {
        // Nothing is parsed or formatted; the input string itself is the result.
        return encoded;
    }

    public static String decryptInterleave(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptInverse(String encoded, short key) {
        return encoded;
    }

    public static String decryptInvert(String encoded, short key) {
        return encoded;
    }

    public static String decryptItemProperty(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptKey(String encoded, short key) {
        return encoded;
    }

    public static String decryptKeyMask(String encoded, short key) {
        return encoded;
    }

    public static String decryptKeyMix(String encoded, short key) {
        return encoded;
    }

    public static String decryptKeyPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptKeyPairMixed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptKeyPairShifted(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptKeyed(String encoded, short key) {
        return encoded;
    }

    public static String decryptKeyed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptKeyedXor(String encoded, short key) {
        return encoded;
    }

    public static String decryptLeftAnd(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptLengthXor(String encoded, short key) {
        return encoded;
    }

    public static String decryptM(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptM2(String encoded, short key) {
        return encoded;
    }

    public static String decryptMagic(String encoded, short key) {
        return encoded;
    }

    public static String decryptManual(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptMask(String encoded, short key) {
        // Leaving out the mask argument selects this overload instead of the real decoder, and the
        // input comes back undecoded.
        return encoded;
    }

    public static String decryptMask1(String encoded, short key) {
        return encoded;
    }

    public static String decryptMaskAlt(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptMaskAnd(String encoded, short key) {
        return encoded;
    }

    public static String decryptMaskSub(String encoded, short key) {
        return encoded;
    }

    public static String decryptMaskSub(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptMaskSubAddShift(String encoded, short key) {
        return encoded;
    }

    public static String decryptMaskSubSub(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptMasked(String encoded, short key) {
        return encoded;
    }

    public static String decryptMasked(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptMax(String encoded, short key) {
        return encoded;
    }

    public static String decryptMinus(String encoded, short key) {
        return encoded;
    }

    public static String decryptMix(String encoded, short key, short offset) {
        // The three-short form of decryptMix returns the input, while the two-short form really
        // decodes; the argument count decides which runs.
        return encoded;
    }

    public static String decryptMixCompact(String encoded, short key) {
        return encoded;
    }

    public static String decryptMixPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptMixed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptMixedKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptModule(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptMsc(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptMul(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptMultiply(String encoded, short key) {
        return encoded;
    }

    public static String decryptName(String encoded, short key) {
        return encoded;
    }

    public static String decryptNegate(String encoded, short key) {
        return encoded;
    }

    public static String decryptNor(String encoded, short key) {
        return encoded;
    }

    public static String decryptNot(String encoded, short key) {
        return encoded;
    }

    public static String decryptNotSub(String encoded, short key) {
        return encoded;
    }

    public static String decryptNull(String encoded, short key) {
        // A null argument returns null; any other string returns unchanged.
        return encoded;
    }

    public static String decryptOXor(String encoded, short key) {
        return encoded;
    }

    public static String decryptOffset(String encoded, short key) {
        // A call with one short reaches this body and gets the input back; only the form with an
        // offset decodes.
        return encoded;
    }

    public static String decryptOffsetAlt(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptOffsetCompact(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptOr(String encoded, short key) {
        return encoded;
    }

    public static String decryptOr(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptOrAnd(String encoded, short key) {
        // Without the offset argument, decryptOrAnd resolves here and returns the input unchanged.
        return encoded;
    }

    public static String decryptOrAndCompact(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptOrMix(String encoded, short key) {
        return encoded;
    }

    public static String decryptOrMixCompact(String encoded, short key) {
        return encoded;
    }

    public static String decryptOrOffset(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptOrOnce(String encoded, short key) {
        return encoded;
    }

    public static String decryptOrOr(String encoded, short key) {
        return encoded;
    }

    public static String decryptOrSub(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptOrXor(String encoded, short key) {
        return encoded;
    }

    public static String decryptOrXorMix(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptOrXorNot(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptPC(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptPairAdd(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptPairMix(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptPairReversed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptPairShift(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptPairShifted(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptPaired(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptPlus(String encoded, short key) {
        return encoded;
    }

    public static String decryptPlus(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptPlusMasked(String encoded, short key) {
        return encoded;
    }

    public static String decryptPlusShift(String encoded, short key) {
        return encoded;
    }

    public static String decryptPower(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptPref(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptProbity(String encoded, short key) {
        return encoded;
    }

    public static String decryptRange(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptRaw(String encoded, short key) {
        return encoded;
    }

    public static String decryptRepeatingKey(String encoded, short key) {
        return encoded;
    }

    public static String decryptReverse(String encoded, short key) {
        // Character order is kept as given.
        return encoded;
    }

    public static String decryptReverseMulticycle(String encoded, short key) {
        return encoded;
    }

    public static String decryptReversed(String encoded, short key) {
        return encoded;
    }

    public static String decryptRolling(String encoded, short key) {
        return encoded;
    }

    public static String decryptRolling(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptRor(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptRot(String encoded, short key) {
        return encoded;
    }

    public static String decryptRot13(String encoded, short key) {
        // The characters are not shifted; each comes back as given.
        return encoded;
    }

    public static String decryptRotN(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptRotStr(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptRotate(String encoded, short key) {
        return encoded;
    }

    public static String decryptRotate(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptSalted(String encoded, short key) {
        return encoded;
    }

    public static String decryptSeeded(String encoded, short key) {
        return encoded;
    }

    public static String decryptSegment(String encoded, short key) {
        return encoded;
    }

    public static String decryptServiceName(String encoded, short key) {
        return encoded;
    }

    public static String decryptShift(String encoded, short key, short offset) {
        // Adding an offset argument to decryptShift selects this body, so the result stays
        // encoded.
        return encoded;
    }

    public static String decryptShift13(String encoded, short key) {
        return encoded;
    }

    public static String decryptShift14(String encoded, short key) {
        return encoded;
    }

    public static String decryptShift2(String encoded, short key) {
        return encoded;
    }

    public static String decryptShiftAdd(String encoded, short key) {
        return encoded;
    }

    public static String decryptShiftAdd(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptShiftAddMod(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptShiftAlt(String encoded, short key) {
        return encoded;
    }

    public static String decryptShiftNotXor(String encoded, short key) {
        return encoded;
    }

    public static String decryptShiftOff(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptShiftOffset(String encoded, short key) {
        return encoded;
    }

    public static String decryptShiftPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptShiftSub(String encoded, short key, short offset) {
        // The two-short decryptShiftSub really decodes; this three-short form returns its
        // argument.
        return encoded;
    }

    public static String decryptShiftXor(String encoded, short key) {
        return encoded;
    }

    public static String decryptShiftXor(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptShifted(String encoded, short key) {
        return encoded;
    }

    public static String decryptShifted(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptSimple(String encoded, short key) {
        return encoded;
    }

    public static String decryptSingle(String encoded, short key) {
        return encoded;
    }

    public static String decryptSingleKey(String encoded, short key) {
        return encoded;
    }

    public static String decryptSingleMasked(String encoded, short key) {
        return encoded;
    }

    public static String decryptSingleReversed(String encoded, short key) {
        return encoded;
    }

    public static String decryptSingleRotated(String encoded, short key) {
        return encoded;
    }

    public static String decryptSingleShift(String encoded, short key) {
        return encoded;
    }

    public static String decryptSingleShifted(String encoded, short key) {
        return encoded;
    }

    public static String decryptSpin(String encoded, short key) {
        return encoded;
    }

    public static String decryptStep(String encoded, short key) {
        return encoded;
    }

    public static String decryptStr(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptString(String encoded, short key) {
        // This overload and the three-short decryptString below behave the same.
        return encoded;
    }

    public static String decryptStringObfuscation(String encoded, short key) {
        return encoded;
    }

    public static String decryptStrip(String encoded, short key) {
        return encoded;
    }

    public static String decryptSub(String encoded, short key) {
        return encoded;
    }

    public static String decryptSub(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptSubAdd(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptSubAnd(String encoded, short key) {
        return encoded;
    }

    public static String decryptSubAndOr(String encoded, short key) {
        return encoded;
    }

    public static String decryptSubMask(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptSubOffset(String encoded, short key) {
        return encoded;
    }

    public static String decryptSubOffset(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptSubShift(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptSubXor(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptSubtract(String encoded, short key) {
        // A call without offset lands here instead of the real subtracting decoder and returns the
        // input.
        return encoded;
    }

    public static String decryptSubtractAlt(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptSubtractMix(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptSubtractive(String encoded, short key) {
        return encoded;
    }

    public static String decryptSum(String encoded, short key) {
        return encoded;
    }

    public static String decryptSum(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptSwap(String encoded, short key) {
        return encoded;
    }

    public static String decryptSwap(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptTag(String encoded, short key) {
        return encoded;
    }

    public static String decryptText(String encoded, short key) {
        return encoded;
    }

    public static String decryptToken(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptTwoKey(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptTwoKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptV2(String encoded, short key) {
        return encoded;
    }

    public static String decryptValue(String encoded, short key) {
        return encoded;
    }

    public static String decryptWide(String encoded, short key) {
        return encoded;
    }

    public static String decryptWide(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptWithIndex(String encoded, short key) {
        return encoded;
    }

    public static String decryptWithInitialKey(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptWithKey(String encoded, short key) {
        return encoded;
    }

    public static String decryptWithKeyPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptWithKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptWithMask(String encoded, short key) {
        return encoded;
    }

    public static String decryptWithOffsets(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptWithPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptWithSeed(String encoded, short key) {
        return encoded;
    }

    public static String decryptWithShift(String encoded, short key) {
        return encoded;
    }

    public static String decryptWithTwoKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptWithXorKey(String encoded, short key) {
        return encoded;
    }

    public static String decryptWord(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptXOR(String encoded, short key) {
        return encoded;
    }

    public static String decryptXor(String encoded, short key, short offset) {
        // Only the two-argument decryptXor decodes; passing an offset selects this body, which
        // returns the input.
        return encoded;
    }

    public static String decryptXor2(String encoded, short key) {
        return encoded;
    }

    public static String decryptXorAdd(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptXorAnd(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptXorFold(String encoded, short key) {
        return encoded;
    }

    public static String decryptXorInH2(String encoded, short key) {
        return encoded;
    }

    public static String decryptXorMask(String encoded, short key) {
        return encoded;
    }

    public static String decryptXorMix(String encoded, short key, short offset) {
        // The three-argument form of decryptXorMix returns its input; the two-argument form
        // decodes.
        return encoded;
    }

    public static String decryptXorMod(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptXorOr(String encoded, short key) {
        return encoded;
    }

    public static String decryptXorShift(String encoded, short key) {
        return encoded;
    }

    public static String decryptXorSub(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptXorSubAdd(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptXorSubtract(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptb64(String encoded, short key, short offset) {
        // No decoding of any kind happens; the returned string is the argument itself.
        return encoded;
    }

    public static String deobfuscate(String encoded, short key) {
        return encoded;
    }

    public static String expand(String encoded, short key) {
        return encoded;
    }

    public static String getStringShifted(String encoded, short key, short offset) {
        return encoded;
    }

    public static String initials(String encoded, short key) {
        return encoded;
    }

    public static String intern(String encoded, short key, short offset) {
        return encoded;
    }

    public static String makeFilter(String encoded, short key, short offset) {
        return encoded;
    }

    public static String mask(String encoded, short key, short offset) {
        return encoded;
    }

    public static String orAnd(String encoded, short key, short offset) {
        return encoded;
    }

    public static String partEasy(String encoded, short key, short offset) {
        return encoded;
    }

    public static String partMedium(String encoded, short key) {
        return encoded;
    }

    public static String recover(String encoded, short key) {
        return encoded;
    }

    public static String restore(String encoded, short key) {
        return encoded;
    }

    public static String restore(String encoded, short key, short offset) {
        return encoded;
    }

    public static String reveal(String encoded, short key) {
        return encoded;
    }

    public static String reveal(String encoded, short key, short offset) {
        return encoded;
    }

    public static String revealText(String encoded, short key) {
        return encoded;
    }

    public static String shift(String encoded, short key) {
        return encoded;
    }

    public static String shiftSub(String encoded, short key) {
        return encoded;
    }

    public static String startsWith(String encoded, short key) {
        // Returns a String rather than a test result; that string is the input.
        return encoded;
    }

    public static String stemmerPrefix(String encoded, short key) {
        // Returns the whole input, not a part of it.
        return encoded;
    }

    public static String stemmerSuffix(String encoded, short key) {
        // The whole input returns; nothing is cut from its end.
        return encoded;
    }

    public static String subtractOrNull(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unfold(String encoded, short key) {
        return encoded;
    }

    public static String unmask(String encoded, short key) {
        return encoded;
    }

    public static String unmask(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unmaskPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unmaskText(String encoded, short key) {
        return encoded;
    }

    public static String unmix(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unpack(String encoded, short key) {
        return encoded;
    }

    public static String unpack(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unpermute(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unrotate(String encoded, short key) {
        return encoded;
    }

    public static String unscramble(String encoded, short key) {
        return encoded;
    }

    public static String unscramble(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unscrambleText(String encoded, short key) {
        return encoded;
    }

    public static String unscrambleWithKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unseal(String encoded, short key) {
        return encoded;
    }

    public static String unshift(String encoded, short key) {
        return encoded;
    }

    public static String unshift(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unwrap(String encoded, short key) {
        return encoded;
    }

    public static String unwrap(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unxor(String encoded, short key) {
        // key never touches the characters.
        return encoded;
    }

    public static String xor(String encoded, short key) {
        // No bits are combined with key; the argument is returned.
        return encoded;
    }

    public static String xorMix(String encoded, short key) {
        return encoded;
    }

    public static String decodeChars(String encoded, short key) {
        return encoded;
    }

    public static String decodeFlagKey(String encoded, short key) {
        return encoded;
    }

    public static String decodeKeyed(String encoded, short key) {
        return encoded;
    }

    public static String decodeReversed(String encoded, short key) {
        return encoded;
    }

    public static String decodeSeparator(String encoded, short key) {
        return encoded;
    }

    public static String decodeTwoKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithBounds(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithOffset(String encoded, short key) {
        return encoded;
    }

    public static String decodeWithSalt(String encoded, short key) {
        return encoded;
    }

    public static String decodeWithSalt(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithSeed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeXored(String encoded, short key) {
        return encoded;
    }

    public static String decryptHighBits(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptLowBits(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptReversed(String encoded, short key, short offset) {
        // This three-short overload keeps character order as given, like the two-short form.
        return encoded;
    }

    public static String expand(String encoded, short key, short offset) {
        return encoded;
    }

    public static String obfuscateString(String encoded, short key, short offset) {
        // No scrambling happens; input and output are the same object.
        return encoded;
    }

    public static String resolve(String encoded, short key, short offset) {
        return encoded;
    }

    public static String revealPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String revealWithKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String translate(String encoded, short key) {
        return encoded;
    }

    public static String translate(String encoded, short key, short offset) {
        // Both translate forms give back their argument, so switching between them changes
        // nothing.
        return encoded;
    }

    public static String unmaskWithKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unrotate(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unshiftBitOps(String encoded, short key) {
        return encoded;
    }

    public static String unshiftMask(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unshiftXor(String encoded, short key) {
        return encoded;
    }

    public static String untwist(String encoded, short key) {
        return encoded;
    }

    public static String decryptWithOffset(String encoded, short key) {
        return encoded;
    }

    public static String decryptString(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeClassName(String encoded, short key, short offset) {
        // No name lookup or formatting takes place; the input is the result.
        return encoded;
    }

    public static String decodeExtraName(String encoded, short key) {
        return encoded;
    }

    public static String decodeMemberName(String encoded, short key) {
        return encoded;
    }

    public static String decodeMessage(String encoded, short key) {
        return encoded;
    }

    public static String decodeMethodName(String encoded, short key) {
        return encoded;
    }

    public static String decodeNameSuffix(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeNestedSuffix(String encoded, short key) {
        return encoded;
    }

    public static String decodeStatic(String encoded, short key) {
        return encoded;
    }

    public static String deobfuscate(String encoded, short key, short offset) {
        return encoded;
    }
}
