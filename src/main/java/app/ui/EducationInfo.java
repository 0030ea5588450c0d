package app.ui;

/** A feature the app teaches after a payment: whether it is on, how it is reached and the text about it. */
public class EducationInfo {
    private final boolean active;
    private final String navigationType;
    private final String featureText;

    // Keys of the values that the local server sends with the feature.
    public EducationInfo(ConfigSource source) {
        this.active = source.getBoolean("active", false);
        this.navigationType = source.getStringOrNull("navigationType");
        this.featureText = source.getStringOrNull("featureText");
    }

    public boolean isActive() {
        return active;
    }

    /** How the feature is reached; compared with the app's navigation type names. Never null. */
    public String getNavigationType() {
        return navigationType == null ? "" : navigationType;
    }

    public String getFeatureText() {
        return featureText;
    }
}
