package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class StringIterator extends CodePointReader {
    public StringIterator(String input) {
        super(input);
    }
}
