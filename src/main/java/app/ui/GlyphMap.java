package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class GlyphMap extends CharMapper {
    private static final GlyphMap INSTANCE = new GlyphMap();

    public static GlyphMap forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static GlyphMap of(int codePoint) {
        return INSTANCE;
    }
}
