package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class EncodedText extends CodePointReader {
    public EncodedText(String input) {
        super(input);
    }
}
