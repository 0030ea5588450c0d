package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CharCoder extends CharMapper {
    private static final CharCoder INSTANCE = new CharCoder();

    public static CharCoder of(int codePoint) {
        return INSTANCE;
    }
}
