package app.ui;

/**
 * Fixed texts the app's helpers share.
 */
public enum ErrorMessages {
    /** Name of the application's main preferences file. */
    PREFS_FILE("app_preferences");

    private final String text;

    ErrorMessages(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }
}
