package app.ui;

/**
 * What the server answers when a payment is to be shared: the share texts, the image to download
 * with its name, and the page the share links to.
 */
public class AppConfig {
    private String version;
    private String region;
    private String appKey;
    private String endpoint;
    private String secret;
    private String clientName;
    private String url;
    private String note;

    public AppConfig() {
    }

    // Keys of the values that the local server sends with a share answer.
    public AppConfig(ConfigSource source) {
        this.version = source.getStringOrNull("version");
        this.region = source.getStringOrNull("region");
        this.appKey = source.getStringOrNull("appKey");
        this.endpoint = source.getStringOrNull("endpoint");
        this.secret = source.getStringOrNull("secret");
        this.clientName = source.getStringOrNull("clientName");
        this.url = source.getStringOrNull("url");
    }

    /** Share text used with the region line. */
    public String getVersion() {
        return this.version;
    }

    /** Second line of the share text. */
    public String getRegion() {
        return this.region;
    }

    /** Share text used when the payment went to a registered user. */
    public String getAppKey() {
        return this.appKey;
    }

    /** Where the share image is fetched from. */
    public String getEndpoint() {
        return this.endpoint;
    }

    /** Name of the share image file. */
    public String getSecret() {
        return this.secret;
    }

    /** Address the share image is downloaded from. */
    public String getClientName() {
        return this.clientName;
    }

    public String getUrl() {
        return this.url;
    }

    /** The note shown with the shared request, such as its settled status. */
    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
