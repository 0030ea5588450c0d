package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CharMapping extends CharMapper {
    private static final CharMapping INSTANCE = new CharMapping();

    public static CharMapping forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharMapping of(int codePoint) {
        return INSTANCE;
    }
}
