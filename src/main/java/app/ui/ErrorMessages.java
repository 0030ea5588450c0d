package app.ui;

/**
 * Fixed texts the app's helpers share.
 */
public enum ErrorMessages {
    /** Name of the application's main preferences file. */
    PREFS_FILE("app_preferences"),
    // Input filters return these empty texts to drop the characters they reject.
    DEFAULT(""),
    INSTANCE(""),
    instance(""),
    messages("");

    /** Put between the groups of a displayed phone number. */
    public static final String SEPARATOR = " ";

    private final String text;

    ErrorMessages(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }

    public String getText() {
        return text;
    }

    public String invalidCharacter() {
        return text;
    }

    public String rejectedInput() {
        return text;
    }

    public String rejectedInputText() {
        return text;
    }
}
