package app.ui;

import java.util.Vector;

/**
 * A delivery or collection option of an order as the server describes it: its texts and the
 * entries (stores or slots) that belong to it.
 */
public class ServerConfig7 implements java.io.Serializable {
    private static final String KEY_ENTRIES = "entries";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUBTITLE = "subtitle";
    private static final String KEY_HEADER = "header";
    private static final String KEY_FOOTER = "footer";
    private static final String KEY_LABEL = "label";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_CODE = "code";
    private static final String KEY_HINT = "hint";
    private static final String KEY_URL = "url";

    private final ConfigSource values;
    private final Vector<Settings2> entries;

    public ServerConfig7(ConfigSource values) {
        this.values = values != null ? values : new ConfigSource();
        this.entries = parseEntries(this.values.getArray(KEY_ENTRIES));
    }

    private static Vector<Settings2> parseEntries(ConfigArray array) {
        Vector<Settings2> result = new Vector<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                ConfigSource entry = array.getEntry(i);
                if (entry != null) {
                    result.addElement(new Settings2(entry));
                }
            }
        }
        return result;
    }

    public Vector<Settings2> getEntries() {
        return entries;
    }

    public String getTitle() {
        return values.getStringOrNull(KEY_TITLE);
    }

    public String getSubtitle() {
        return values.getStringOrNull(KEY_SUBTITLE);
    }

    public String getHeader() {
        return values.getStringOrNull(KEY_HEADER);
    }

    public String getFooter() {
        return values.getStringOrNull(KEY_FOOTER);
    }

    public String getLabel() {
        return values.getStringOrNull(KEY_LABEL);
    }

    public String getMessage() {
        return values.getStringOrNull(KEY_MESSAGE);
    }

    public String getToken() {
        return values.getStringOrNull(KEY_TOKEN);
    }

    public String getCode() {
        return values.getStringOrNull(KEY_CODE);
    }

    public String getHint() {
        return values.getStringOrNull(KEY_HINT);
    }

    public String getUrl() {
        return values.getStringOrNull(KEY_URL);
    }
}
