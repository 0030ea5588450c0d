package app.ui;

/**
 * Which variant of the unlock/request dialog screen to show; passed through the intent as a serializable extra.
 * The unlock screen switches on PRIMARY and SECONDARY and shows its default layout for the rest.
 */
public enum DialogAssets {
    DEFAULT,
    PRIMARY,
    SECONDARY,
    CREATE_WALLET,
    UNLOCK,
    REQUEST,
    // Opened from a notification centre banner.
    NOTIFICATION_CENTRE;

    // Other names the callers use for the default variant and the unlock prompt.
    public static final DialogAssets DEFAULT_STYLE = DEFAULT;
    public static final DialogAssets defaultStyle = DEFAULT;
    public static final DialogAssets defaultAction = DEFAULT;
    public static final DialogAssets STANDARD = DEFAULT;
    public static final DialogAssets FLOW_DEFAULT = DEFAULT;
    public static final DialogAssets DEFAULT_FLOW = DEFAULT;
    public static final DialogAssets UNLOCK_PROMPT = UNLOCK;
}
