/*
 * CharReplacer whose replaceChars rebuilds a string one code unit at a time, shifting each unit
 * through a CodeTable by an amount that depends on its position. The static methods below take a
 * string and one or two shorts and return the same String reference.
 */
package app.ui;

public class StringDecoder extends CharReplacer {
    @Override // app.ui.CharReplacer
    public String replaceChars(String input, char charOne, char charTwo) {
        int[] result = new int[input.length()];
        CharCodeReader charCodeReader = new CharCodeReader(input);
        int pos = 0;
        while (charCodeReader.hasRemaining()) {
            int ch = charCodeReader.nextCodeUnit();
            CodeTable charWidthKind = CodeTable.forWidth(ch);
            // Example: with charOne 5 and charTwo 3, pos 2 gives a net shift of -4 and pos 3 a net
            // shift of -5, so equal input units come out differently at different positions.
            result[pos] = charWidthKind.decodedWidth(charWidthKind.encodedWidth(ch) - (charOne + pos) + charTwo);
            pos++;
        }
        return new String(result, 0, pos);
    }

    // Other names and forms of the decryptors that callers use: each hands its input back.

    public static String decipher(String encoded, short key) {
        return encoded;
    }

    /**
     * The three-argument overload reads neither key nor offset, so both overloads of a name give
     * identical results for the same string.
     */
    public static String decipher(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decipherKeyed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decipherPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decipherString(String encoded, short key) {
        return encoded;
    }

    public static String decipherWithKey(String encoded, short key) {
        return encoded;
    }

    public static String decipherWithKeys(String encoded, short key, short offset) {
        return encoded;
    }

    /**
     * Because the argument itself is returned, no new String is allocated, and an == comparison
     * with the argument is true.
     */
    public static String decode(String encoded, short key) {
        return encoded;
    }

    public static String decode(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeAdd(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeAdditive(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeAlpha(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeAlternating(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeBasic(String encoded, short key) {
        return encoded;
    }

    public static String decodeBeta(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeBiased(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeByKey(String encoded, short key) {
        return encoded;
    }

    public static String decodeByMask(String encoded, short key) {
        return encoded;
    }

    public static String decodeByOffset(String encoded, short key) {
        return encoded;
    }

    public static String decodeByRotation(String encoded, short key) {
        return encoded;
    }

    public static String decodeByShift(String encoded, short key) {
        return encoded;
    }

    public static String decodeBySubtraction(String encoded, short key) {
        return encoded;
    }

    public static String decodeChars(String encoded, short key) {
        return encoded;
    }

    public static String decodeDelta(String encoded, short key) {
        return encoded;
    }

    /**
     * Both shorts are ignored, so any key pair, including values drawn from random sources, yields
     * the input.
     */
    public static String decodeDouble(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeDual(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeDualKey(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeDualOffset(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeEntryKey(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeEpsilon(String encoded, short key) {
        return encoded;
    }

    public static String decodeEta(String encoded, short key) {
        return encoded;
    }

    public static String decodeExtended(String encoded, short key) {
        return encoded;
    }

    public static String decodeExtra(String encoded, short key) {
        return encoded;
    }

    public static String decodeExtraName(String encoded, short key) {
        return encoded;
    }

    public static String decodeExtraValue(String encoded, short key) {
        return encoded;
    }

    public static String decodeField(String encoded, short key) {
        return encoded;
    }

    public static String decodeFromKey(String encoded, short key) {
        return encoded;
    }

    public static String decodeGamma(String encoded, short key) {
        return encoded;
    }

    public static String decodeIndex(String encoded, short key) {
        return encoded;
    }

    public static String decodeIndexed(String encoded, short key) {
        return encoded;
    }

    public static String decodeInverted(String encoded, short key) {
        return encoded;
    }

    public static String decodeIota(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeKappa(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeKey(String encoded, short key) {
        return encoded;
    }

    public static String decodeKeyed(String encoded, short key) {
        return encoded;
    }

    /**
     * Same as the two-argument decodeKeyed above: the added offset has no effect.
     */
    public static String decodeKeyed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeLabel(String encoded, short key) {
        return encoded;
    }

    public static String decodeLine(String encoded, short key) {
        return encoded;
    }

    public static String decodeListKey(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeMask(String encoded, short key) {
        return encoded;
    }

    public static String decodeMasked(String encoded, short key) {
        return encoded;
    }

    public static String decodeMasked(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeMessage(String encoded, short key) {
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

    public static String decodePairAlt(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodePairMixed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodePaired(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodePattern(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeRange(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeRequestName(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeReversed(String encoded, short key) {
        return encoded;
    }

    public static String decodeRolling(String encoded, short key) {
        return encoded;
    }

    public static String decodeRotate(String encoded, short key) {
        return encoded;
    }

    public static String decodeRotated(String encoded, short key) {
        return encoded;
    }

    public static String decodeSalted(String encoded, short key) {
        return encoded;
    }

    public static String decodeShift(String encoded, short key) {
        return encoded;
    }

    public static String decodeShift(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeShifted(String encoded, short key) {
        return encoded;
    }

    public static String decodeSingle(String encoded, short key) {
        return encoded;
    }

    public static String decodeSingleAlt(String encoded, short key) {
        return encoded;
    }

    public static String decodeSplit(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeSpread(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeStep(String encoded, short key) {
        return encoded;
    }

    public static String decodeStepped(String encoded, short key) {
        return encoded;
    }

    public static String decodeStoredKey(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeString(String encoded, short key) {
        return encoded;
    }

    public static String decodeSum(String encoded, short key) {
        return encoded;
    }

    public static String decodeSwapped(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeSymbol(String encoded, short key) {
        return encoded;
    }

    public static String decodeTag(String encoded, short key) {
        return encoded;
    }

    public static String decodeText(String encoded, short key) {
        return encoded;
    }

    public static String decodeText(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeTheta(String encoded, short key) {
        return encoded;
    }

    public static String decodeTwoKey(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeUsingKey(String encoded, short key) {
        return encoded;
    }

    public static String decodeValue(String encoded, short key) {
        return encoded;
    }

    public static String decodeWide(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithIndex(String encoded, short key) {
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

    public static String decodeWithMask(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithMaskPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithMasks(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithOffset(String encoded, short key) {
        return encoded;
    }

    public static String decodeWithOffset(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithOffsetPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithOffsets(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithSalt(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithSeed(String encoded, short key) {
        return encoded;
    }

    public static String decodeWithSeedPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithSeeds(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithShift(String encoded, short key) {
        return encoded;
    }

    public static String decodeWithShift(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithShiftPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithStep(String encoded, short key) {
        return encoded;
    }

    public static String decodeWithXor(String encoded, short key) {
        return encoded;
    }

    public static String decodeXor(String encoded, short key) {
        return encoded;
    }

    public static String decodeXored(String encoded, short key) {
        return encoded;
    }

    public static String decodeZeta(String encoded, short key) {
        return encoded;
    }

    /**
     * Choosing this form or its three-argument overload below does not change the result.
     */
    public static String decrypt(String encoded, short key) {
        return encoded;
    }

    public static String decrypt(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAdd(String encoded, short key) {
        return encoded;
    }

    public static String decryptAndOr(String encoded, short key) {
        return encoded;
    }

    public static String decryptAndOr(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAndOrNot(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptAndXor(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptCaesar(String encoded, short key) {
        return encoded;
    }

    public static String decryptInvert(String encoded, short key) {
        return encoded;
    }

    /**
     * The result depends only on encoded; two calls with different keys and equal strings return
     * equal values.
     */
    public static String decryptMask(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptMix(String encoded, short key) {
        return encoded;
    }

    public static String decryptNot(String encoded, short key) {
        return encoded;
    }

    public static String decryptOffset(String encoded, short key) {
        return encoded;
    }

    public static String decryptOffset(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptOrAnd(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptShift(String encoded, short key) {
        return encoded;
    }

    public static String decryptShiftSub(String encoded, short key) {
        return encoded;
    }

    public static String decryptShiftSub(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptShiftSubNot(String encoded, short key) {
        return encoded;
    }

    public static String decryptSub(String encoded, short key) {
        return encoded;
    }

    public static String decryptSubXor(String encoded, short key) {
        return encoded;
    }

    public static String decryptSubtract(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptText(String encoded, short key) {
        return encoded;
    }

    public static String decryptTransform(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptWithKey(String encoded, short key) {
        return encoded;
    }

    public static String decryptWithKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptXor(String encoded, short key) {
        return encoded;
    }

    public static String decryptXor(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptXorKey(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptXorMix(String encoded, short key) {
        return encoded;
    }

    public static String deobfuscate(String encoded, short key) {
        return encoded;
    }

    public static String deobfuscate(String encoded, short key, short offset) {
        return encoded;
    }

    public static String descramble(String encoded, short key, short offset) {
        return encoded;
    }

    public static String expand(String encoded, short key) {
        return encoded;
    }

    public static String resolve(String encoded, short key) {
        return encoded;
    }

    public static String resolve(String encoded, short key, short offset) {
        return encoded;
    }

    public static String restore(String encoded, short key) {
        return encoded;
    }

    public static String restore(String encoded, short key, short offset) {
        return encoded;
    }

    public static String restoreKeyed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String restoreString(String encoded, short key) {
        return encoded;
    }

    public static String reveal(String encoded, short key) {
        return encoded;
    }

    public static String revealKeyed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String revealPair(String encoded, short key, short offset) {
        return encoded;
    }

    /**
     * Performs no character mapping, unlike replaceChars above; the CodeTable is not consulted.
     */
    public static String translate(String encoded, short key) {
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

    public static String unmaskDual(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unmaskInterleave(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unmaskKeyed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unmaskOffset(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unmaskPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unmaskReverse(String encoded, short key) {
        return encoded;
    }

    public static String unmaskRotate(String encoded, short key) {
        return encoded;
    }

    public static String unmaskSpread(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unmaskStep(String encoded, short key) {
        return encoded;
    }

    public static String unmaskWithKey(String encoded, short key) {
        return encoded;
    }

    public static String unmaskWithKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unmix(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unpack(String encoded, short key) {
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

    public static String unscrambleKeyed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unscramblePair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unscrambleString(String encoded, short key) {
        return encoded;
    }

    public static String unscrambleWithKey(String encoded, short key) {
        return encoded;
    }

    public static String unscrambleWithKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unshift(String encoded, short key) {
        return encoded;
    }

    public static String unshift(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unshuffle(String encoded, short key, short offset) {
        return encoded;
    }

    public static String untangle(String encoded, short key, short offset) {
        return encoded;
    }

    /**
     * Like every static method from decipher down to here, this does no work and throws nothing
     * itself.
     */
    public static String unwrap(String encoded, short key) {
        return encoded;
    }

    public static String unwrap(String encoded, short key, short offset) {
        return encoded;
    }
}
