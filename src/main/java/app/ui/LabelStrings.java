package app.ui;

/** Texts the home tab shows about the signed-in session. */
public final class LabelStrings {
    private LabelStrings() {
    }

    // The server's last word on the session: the message it left, or nothing when it left none.
    public static String describe(AppSettings settings) {
        if (settings == null || settings.getLastError() == null) {
            return "";
        }
        return settings.getLastError();
    }
}
