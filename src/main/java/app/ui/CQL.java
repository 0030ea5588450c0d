package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class CQL extends CodePointReader {
    public CQL(String input) {
        super(input);
    }

    public boolean sXL() {
        return hasNext();
    }

    public int OXL() {
        return next();
    }
}
