package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CodePointCodec extends CharMapper {
    private static final CodePointCodec INSTANCE = new CodePointCodec();

    public static CodePointCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CodePointCodec of(int codePoint) {
        return INSTANCE;
    }
}
