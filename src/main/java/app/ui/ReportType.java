package app.ui;

/**
 * The state or kind of a card, device or report record as the server names it, and the display
 * states the card screens give a record while they work on it.
 */
public enum ReportType {
    LOST,
    STOLEN,
    DAMAGED,
    FOUND,
    BLOCKED,
    UNBLOCKED,
    ACCEPTED,
    CLOSED,
    COMPLETE,
    EDIT,
    ERROR,
    INFO,
    LOADING,
    NOTICE,
    RESET,
    RESTRICTED,
    SETTLED,
    TOAST,
    MONTHLY,
    FILLED,
    TITLE,
    SUCCESS,
    EXPIRED,
    SUSPENDED,
    FROZEN,
    ACTIVE,
    EXPIRING,
    TYPE_A,
    TYPE_B;

    /** The constant the server's text names, ignoring case, or null for text it doesn't know. */
    public static ReportType fromValue(String value) {
        if (value != null) {
            for (ReportType type : values()) {
                if (type.name().equalsIgnoreCase(value.trim())) {
                    return type;
                }
            }
        }
        return null;
    }
}
