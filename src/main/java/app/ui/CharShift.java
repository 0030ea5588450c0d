package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CharShift extends CharMapper {
    private static final CharShift INSTANCE = new CharShift();

    public static CharShift of(int codePoint) {
        return INSTANCE;
    }
}
