package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class CodeCursor extends CodePointReader {
    public CodeCursor(String input) {
        super(input);
    }
}
