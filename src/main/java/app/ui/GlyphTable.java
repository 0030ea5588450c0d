package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class GlyphTable extends CharMapper {
    private static final GlyphTable INSTANCE = new GlyphTable();

    public static GlyphTable forCodePoint(int codePoint) {
        return INSTANCE;
    }
}
