package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class Glyph extends CharMapper {
    private static final Glyph INSTANCE = new Glyph();

    public static Glyph of(int codePoint) {
        return INSTANCE;
    }
}
