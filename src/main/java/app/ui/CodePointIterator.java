package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class CodePointIterator extends CodePointReader {
    public CodePointIterator(String input) {
        super(input);
    }
}
