package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class StringCursor extends CodePointReader {
    public StringCursor(String input) {
        super(input);
    }
}
