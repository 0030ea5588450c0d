package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class CodePointScanner extends CodePointReader {
    public CodePointScanner(String input) {
        super(input);
    }
}
