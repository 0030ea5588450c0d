package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class CodePointCursor extends CodePointReader {
    public CodePointCursor(String input) {
        super(input);
    }
}
