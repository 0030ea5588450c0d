package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class GlyphCodec extends CharMapper {
    private static final GlyphCodec INSTANCE = new GlyphCodec();

    public static GlyphCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static GlyphCodec of(int codePoint) {
        return INSTANCE;
    }
}
