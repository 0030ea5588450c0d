package app.ui;

/** The link a feed item carries: the server's description of where the link leads. */
public class LinkInfo implements java.io.Serializable {
    private static final String KEY_TARGET = "target";

    private final ConfigSource values;

    public LinkInfo(ConfigSource values) {
        this.values = values != null ? values : new ConfigSource();
    }

    /** Where the link leads, or null when the answer names no target. */
    public ServerInfo getTarget() {
        ConfigSource target = values.getObject(KEY_TARGET);
        return target == null ? null : new ServerInfo(target);
    }
}
