package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class GlyphMapper extends CharMapper {
    private static final GlyphMapper INSTANCE = new GlyphMapper();

    public static GlyphMapper forChar(int codePoint) {
        return INSTANCE;
    }

    public static GlyphMapper forCode(int codePoint) {
        return INSTANCE;
    }

    public static GlyphMapper forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static GlyphMapper of(int codePoint) {
        return INSTANCE;
    }
}
