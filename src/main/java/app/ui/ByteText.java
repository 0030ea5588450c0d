package app.ui;

/** Makes the UTF-8 byte strings that header names and values travel as. */
final class ByteText {

    private ByteText() {
    }

    public static ByteString of(String text) {
        return ByteString.encodeUtf8(text);
    }
}
