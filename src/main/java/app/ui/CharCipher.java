package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CharCipher extends CharMapper {
    private static final CharCipher INSTANCE = new CharCipher();

    public static CharCipher forCodePoint(int codePoint) {
        return INSTANCE;
    }
}
