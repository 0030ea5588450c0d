package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class EncodedTextReader extends CodePointReader {
    public EncodedTextReader(String input) {
        super(input);
    }
}
