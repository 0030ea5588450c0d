package app.ui;

/** How the user proves who they are when changing security settings: the mode and whether it can be changed. */
public class SettingsHelper {
    /** Modes: passcode, memorable word, security picture. */
    public static final int MODE_PASSCODE = 0;
    public static final int MODE_MEMORABLE_WORD = 1;
    public static final int MODE_SECURITY_IMAGE = 2;

    private final int mode;
    private final boolean enabled;

    public SettingsHelper(int mode, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }

    public int getSize() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
