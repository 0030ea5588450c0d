package app.ui;

// The string-hiding helpers of StringDecryptor under the name some screens use.
public final class NativeRequest extends StringDecryptor {

    private NativeRequest() {
    }

    // Hands its input back, like the other string-hiding helpers.
    public static String decryptBreakable(String encoded, short key) {
        return encoded;
    }
}
