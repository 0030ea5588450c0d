package app.ui;

/** How a SessionLoader's source carries its data: a session child (V) or a token child (Z). */
public enum SessionMode {
    MODE_V,
    MODE_Z;

    /** The constant the source's text names, ignoring case, or null for text it doesn't know. */
    public static SessionMode fromValue(String value) {
        if (value != null) {
            for (SessionMode mode : values()) {
                if (mode.name().equalsIgnoreCase(value.trim())) {
                    return mode;
                }
            }
        }
        return null;
    }
}
