package app.ui;

/**
 * Whether a notification-settings call registers the device for messages or unregisters it.
 * The screens name the two modes after their own buttons, hence the aliases.
 */
public enum SubmitMode {
    REGISTER,
    UNREGISTER;

    // Un-muting registers; the other action unregisters.
    public static final SubmitMode PRIMARY = REGISTER;
    public static final SubmitMode SAVE = REGISTER;
    public static final SubmitMode SECONDARY = UNREGISTER;
    public static final SubmitMode SUBMIT = UNREGISTER;
}
