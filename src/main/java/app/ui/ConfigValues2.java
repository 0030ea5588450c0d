package app.ui;

/** One filter of a settings block (SettingsData): the server's entry as it came. */
public class ConfigValues2 {

    private final ConfigSource source;

    public ConfigValues2(ConfigSource source) {
        this.source = source;
    }

    public ConfigSource getSource() {
        return source;
    }
}
