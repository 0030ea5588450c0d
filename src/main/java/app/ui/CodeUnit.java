package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CodeUnit extends CharMapper {
    private static final CodeUnit INSTANCE = new CodeUnit();

    public static CodeUnit forCodePoint(int codePoint) {
        return INSTANCE;
    }
}
