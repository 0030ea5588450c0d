package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class CharSource extends CodePointReader {
    public CharSource(String input) {
        super(input);
    }
}
