package app.ui;

/**
 * The kind of identity document the verification server asks for, as it names it in its messages.
 */
public enum DocumentKind {
    PASSPORT,
    DRIVING_LICENCE,
    NATIONAL_IDENTITY_CARD,
    RESIDENCE_PERMIT;

    /** The kind the server's value names, or null when it names none the app can capture. */
    public static DocumentKind fromValue(String value) {
        if (value == null) {
            return null;
        }
        for (DocumentKind kind : values()) {
            if (kind.name().equalsIgnoreCase(value.trim())) {
                return kind;
            }
        }
        return null;
    }
}
