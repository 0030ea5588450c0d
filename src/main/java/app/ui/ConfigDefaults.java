package app.ui;

/** The default pair the property store falls back on; its text is hidden like every string, so it comes out empty. */
public final class ConfigDefaults {
    public static final Pair2 DEFAULT_PAIR = new Pair2("", "");

    private ConfigDefaults() {
    }
}
