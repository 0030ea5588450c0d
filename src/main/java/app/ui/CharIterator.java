package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class CharIterator extends CodePointReader {
    public CharIterator(String input) {
        super(input);
    }
}
