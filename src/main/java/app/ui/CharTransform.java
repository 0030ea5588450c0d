package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CharTransform extends CharMapper {
    private static final CharTransform INSTANCE = new CharTransform();

    public static CharTransform forCode(int codePoint) {
        return INSTANCE;
    }

    public static CharTransform forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharTransform of(int codePoint) {
        return INSTANCE;
    }
}
