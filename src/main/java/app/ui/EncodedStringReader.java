package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class EncodedStringReader extends CodePointReader {
    public EncodedStringReader(String input) {
        super(input);
    }
}
