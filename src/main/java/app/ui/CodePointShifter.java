package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CodePointShifter extends CharMapper {
    private static final CodePointShifter INSTANCE = new CodePointShifter();

    public static CodePointShifter forCodePoint(int codePoint) {
        return INSTANCE;
    }
}
