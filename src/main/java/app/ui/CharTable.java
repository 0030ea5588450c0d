package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CharTable extends CharMapper {
    private static final CharTable INSTANCE = new CharTable();

    public static CharTable forChar(int codePoint) {
        return INSTANCE;
    }

    public static CharTable forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharTable of(int codePoint) {
        return INSTANCE;
    }
}
