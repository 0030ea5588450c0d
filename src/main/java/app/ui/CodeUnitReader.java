package app.ui;

/** Another name of the code-point reader that the string-hiding loops use. */
public final class CodeUnitReader extends CodePointReader {
    public CodeUnitReader(String input) {
        super(input);
    }
}
