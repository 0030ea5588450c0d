package app.ui;

/** Another name of the per-character codec of the string-hiding loops; it hands values back unchanged. */
public final class cO {

    private static final cO INSTANCE = new cO();

    public static cO v(int codePoint) {
        return INSTANCE;
    }

    public int xlQ(int codePoint) {
        return codePoint;
    }

    public int ElQ(int value) {
        return value;
    }
}
