package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CodeMapper extends CharMapper {
    private static final CodeMapper INSTANCE = new CodeMapper();

    public static CodeMapper forCode(int codePoint) {
        return INSTANCE;
    }
}
