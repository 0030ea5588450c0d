/*
 * Immutable holder for a parsed message: the sender, validity and security flags, a body object, a
 * MIME type and an encoding. All of these are set once in the constructor and read through
 * getters.
 */
package app.ui;

/**
 * Parsed Message
 */
public final class ParsedMessage {
    private final String sender;
    private final boolean isValid;
    private final boolean isSecure;
    /**
     * The body reference is kept exactly as given and getBody returns that same object, so any
     * change made through either reference is seen by every holder.
     */
    private final ConfigSource body;
    private final String mimeType;
    private final String encoding;

    public ParsedMessage(String messageFrom, boolean valid, boolean secure, ConfigSource body, String mimeType, String encoding) {
        this.sender = messageFrom;
        this.isValid = valid;
        this.isSecure = secure;
        this.body = body;
        this.mimeType = mimeType;
        this.encoding = encoding;
    }

    public boolean isValid() {
        return this.isValid;
    }

    public ConfigSource getBody() {
        return this.body;
    }

    public boolean isSecure() {
        return this.isSecure;
    }

    public String getEncoding() {
        return this.encoding;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getSender() {
        return this.sender;
    }
}
