package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CodePointTable extends CharMapper {
    private static final CodePointTable INSTANCE = new CodePointTable();

    public static CodePointTable forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CodePointTable getWidth(int codePoint) {
        return INSTANCE;
    }
}
