package app.ui;

/**
 * One of the string-hiding helpers the code calls. Its decoding is not part of this tree: each
 * method hands back the text it is given.
 */
public final class DecryptStringUtil {

    private DecryptStringUtil() {
    }

    public static String decryptWithKey(String encoded, short key) {
        return encoded;
    }

    public static String decryptWithOffset(String encoded, short key) {
        return encoded;
    }

    public static String decryptString(String encoded, short key, short offset) {
        return encoded;
    }
}
