package app.ui;

/** The addresses of the policy pages the server names: the data privacy notice and the cookie policy. */
public class PolicyTexts {
    private final String loadingText;
    private final String inputText;

    public PolicyTexts(String privacyUrl, String cookieUrl) {
        this.loadingText = privacyUrl;
        this.inputText = cookieUrl;
    }

    // Keys of the values that the local server sends with the policy pages.
    public PolicyTexts(ConfigSource source) {
        this(source.getStringOrNull("privacyUrl"), source.getStringOrNull("cookieUrl"));
    }

    /** The data privacy notice, shown first. */
    public String getLoadingText() {
        return loadingText;
    }

    /** The cookie policy. */
    public String getInputText() {
        return inputText;
    }
}
