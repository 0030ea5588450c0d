package app.ui;

/**
 * One of the string-hiding helpers the code calls. Its decoding is not part of this tree: each
 * method hands back the text it is given.
 */
public final class DecodeStringUtils {

    private DecodeStringUtils() {
    }

    public static String decryptSingle(String encoded, short key) {
        return encoded;
    }

    public static String decryptShifted(String encoded, short key) {
        return encoded;
    }

    public static String decryptMasked(String encoded, short key) {
        return encoded;
    }

    public static String decryptDual(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptPair(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptSubtract(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptOffset(String encoded, short key, short offset) {
        return encoded;
    }
}
