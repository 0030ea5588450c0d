package app.ui;

/** The text a request or payment is shared with: what goes in the message body of the chosen app. */
public class ShareMessage {
    private final String body;

    public ShareMessage(String body) {
        this.body = body != null ? body : "";
    }

    public String getBody() {
        return body;
    }
}
