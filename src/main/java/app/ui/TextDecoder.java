/*
 * Holds a static DEFAULT_VALUE string and starts background decoding through DownloadTask4. It
 * also offers static decode-style helpers that ignore their key and offset arguments and return
 * the given string unchanged, so a null input yields null.
 */
package app.ui;

public final class TextDecoder {
    private static final String DEFAULT_VALUE =StringDecryptor.decryptShiftSub("", (short)(SeedGenerator.seedInt()^0xffff9462));

    public void decodeAsync(char[] buf, BaseRequest7 result) {


        // The task gets this decoder, the result target and the character buffer.
        DownloadTask4 mydownloadtask = new DownloadTask4(this,result,buf);

        // Whatever execute() returns is registered with AsyncTaskRegistry. decodeAsync itself
        // returns nothing.
        AsyncTaskRegistry.register(mydownloadtask.execute());

    }

    // Other names and forms of the decryptors that callers use: each hands its input back.

    public static String decode(String encoded, short key) {
        // Neither key nor offset affects the result, so every helper below gives the same output
        // for the same input.
        return encoded;
    }

    /**
     * An overload that differs only by an extra offset parameter, which is ignored just like key.
     */
    public static String decode(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeAlternate(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeBlend(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeMask(String encoded, short key) {
        return encoded;
    }

    public static String decodeMasked(String encoded, short key) {
        return encoded;
    }

    public static String decodeMixed(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodePair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeRotated(String encoded, short key) {
        return encoded;
    }

    public static String decodeShift(String encoded, short key) {
        return encoded;
    }

    public static String decodeShifted(String encoded, short key) {
        return encoded;
    }

    public static String decodeSingle(String encoded, short key) {
        return encoded;
    }

    public static String decodeSplit(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeStep(String encoded, short key) {
        return encoded;
    }

    public static String decodeWithKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decodeWithOffsets(String encoded, short key, short offset) {
        return encoded;
    }

    /**
     * restore, reveal and the un- variants follow the same rule: the key and any offset are never
     * read.
     */
    public static String restore(String encoded, short key) {
        return encoded;
    }

    public static String reveal(String encoded, short key) {
        return encoded;
    }

    public static String unmask(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unrotate(String encoded, short key) {
        return encoded;
    }

    public static String unscramble(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unshift(String encoded, short key) {
        return encoded;
    }

    public static String unshuffle(String encoded, short key, short offset) {
        return encoded;
    }
}
