package app.ui;

/**
 * One of the string-hiding helpers the code calls. Its decoding is not part of this tree: each
 * method hands back the text it is given.
 */
public final class DecryptHelper {

    private DecryptHelper() {
    }

    public static String decode(String encoded, short key) {
        return encoded;
    }

    public static String unmask(String encoded, short key) {
        return encoded;
    }

    public static String unscramble(String encoded, short key) {
        return encoded;
    }

    public static String decodeWithKeys(String encoded, short key, short offset) {
        return encoded;
    }

    public static String unmaskWithKeys(String encoded, short key, short offset) {
        return encoded;
    }
}
