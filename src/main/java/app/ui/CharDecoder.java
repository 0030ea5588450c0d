package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CharDecoder extends CharMapper {
    private static final CharDecoder INSTANCE = new CharDecoder();

    public static CharDecoder forCodePoint(int codePoint) {
        return INSTANCE;
    }
}
