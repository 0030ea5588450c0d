package app.ui;

/** One rule of a settings block: the server's entry, kept with the block it belongs to. */
public class RequestInfo {

    private final SettingsData owner;
    private final ConfigSource source;

    public RequestInfo(SettingsData owner, ConfigSource source) {
        this.owner = owner;
        this.source = source;
    }

    public SettingsData getOwner() {
        return owner;
    }

    public ConfigSource getSource() {
        return source;
    }
}
