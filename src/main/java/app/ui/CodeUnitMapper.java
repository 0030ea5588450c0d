package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CodeUnitMapper extends CharMapper {
    private static final CodeUnitMapper INSTANCE = new CodeUnitMapper();

    public static CodeUnitMapper forCodePoint(int codePoint) {
        return INSTANCE;
    }
}
