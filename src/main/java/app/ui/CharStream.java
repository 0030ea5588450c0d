package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class CharStream extends CodePointReader {
    public CharStream(String input) {
        super(input);
    }
}
