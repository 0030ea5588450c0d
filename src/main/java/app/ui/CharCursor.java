package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class CharCursor extends CodePointReader {
    public CharCursor(String input) {
        super(input);
    }
}
