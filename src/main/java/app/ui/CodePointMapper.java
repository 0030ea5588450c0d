package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CodePointMapper extends CharMapper {
    private static final CodePointMapper INSTANCE = new CodePointMapper();

    public static CodePointMapper forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CodePointMapper of(int codePoint) {
        return INSTANCE;
    }
}
