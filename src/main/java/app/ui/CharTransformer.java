package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CharTransformer extends CharMapper {
    private static final CharTransformer INSTANCE = new CharTransformer();

    public static CharTransformer forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharTransformer of(int codePoint) {
        return INSTANCE;
    }
}
