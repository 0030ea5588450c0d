package app.ui;

/** What a transfer record stands for, as the server's configuration names it. */
public enum ItemKind {
    CARD,
    DEVICE,
    /** A record the business-details check follows up (ConfirmBusinessDetailsPresenter counts the finished ones). */
    TRACKED;

    /** The constant the server's text names, ignoring case, or null for text it doesn't know. */
    public static ItemKind fromValue(String value) {
        if (value != null) {
            for (ItemKind kind : values()) {
                if (kind.name().equalsIgnoreCase(value.trim())) {
                    return kind;
                }
            }
        }
        return null;
    }
}
