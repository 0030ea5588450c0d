package app.ui;

/**
 * A notice the server attaches to an answer about a payment: its message and detail, the note
 * and header shown with it, the label of its action button and an invitation to pass on.
 */
public class PaymentDetails {
    private String message;
    private String detail;
    private boolean enabled;
    private String note;
    private String environment;
    private String header;
    private String actionLabel;
    private String invitation;

    public PaymentDetails() {
    }

    // Keys of the values that the local server sends with the notice.
    public PaymentDetails(ConfigSource source) {
        this.message = source.getStringOrNull("message");
        this.detail = source.getStringOrNull("detail");
        this.enabled = source.getBoolean("enabled", false);
        this.note = source.getStringOrNull("note");
        this.environment = source.getStringOrNull("environment");
        this.header = source.getStringOrNull("header");
        this.actionLabel = source.getStringOrNull("actionLabel");
        this.invitation = source.getStringOrNull("invitation");
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getNote() {
        return note;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getHeader() {
        return header;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public String getInvitation() {
        return invitation;
    }
}
