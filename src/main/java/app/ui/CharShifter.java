package app.ui;

/** Another name of the per-character codec (see CharMapper). */
public final class CharShifter extends CharMapper {
    private static final CharShifter INSTANCE = new CharShifter();

    public static CharShifter forChar(int codePoint) {
        return INSTANCE;
    }

    public static CharShifter forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharShifter of(int codePoint) {
        return INSTANCE;
    }
}
