package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class GlyphReader extends CodePointReader {
    public GlyphReader(String input) {
        super(input);
    }
}
