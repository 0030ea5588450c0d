package crypto.jni;

/**
 * Stands in for the maker's native string cipher (crypto.jni.StringCipher), which no registry
 * serves. It belongs to the code's string-hiding machinery, so it decodes nothing: each call hands
 * its input back.
 */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decrypt(String text, char length, char offset) {
        return text;
    }

    public static String decryptWithExtra(String text, char length, char extra, char offset) {
        return text;
    }
}
