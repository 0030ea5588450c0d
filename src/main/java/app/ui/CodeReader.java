package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class CodeReader extends CodePointReader {
    public CodeReader(String input) {
        super(input);
    }
}
