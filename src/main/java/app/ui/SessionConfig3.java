/*
 * Holds sign-in state in a lazily created singleton: the handler, callback, session, listener,
 * status code, timeout and hex-encoded credentials, plus one static PrefsStore kept outside the
 * instance. reset drops the singleton, so the next getInstance starts with every instance field at
 * its default, while the static config survives. getPrimary reads through the callback, and
 * several getters return the same handler.
 */
package app.ui;

public final class SessionConfig3 {
    private static SessionConfig3 instance;
    @Deprecated
    private static PrefsStore config;
    @Deprecated
    private SettingsHolder3 callback;
    @Deprecated
    private ConfigSource session;
    @Deprecated
    private int statusCode;
    private int timeout;
    @Deprecated
    private ItemTable listener;
    private AppSettings handler;
    @Deprecated
    private String username;
    @Deprecated
    private String password;

    private SessionConfig3() {
    }

    @Deprecated
    public static PrefsStore getConfig() {
        return config;
    }

    @Deprecated
    public static SessionConfig3 getInstance() {
        // The first call after start or after reset creates an instance with every field at its
        // default.
        if (instance == null) {
            instance = new SessionConfig3();
        }
        return instance;
    }

    /**
     * Does nothing when no instance exists; nothing held by the dropped instance carries over.
     */
    public static void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    public static void setConfig(PrefsStore config2) {
        config = config2;
    }

    public void setHandler(AppSettings appSettings) {
        this.handler = appSettings;
    }

    public void setListener(ItemTable itemTable) {
        this.listener = itemTable;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    @Deprecated
    public byte[] getUsernameBytes() {
        // The username is held as hex text and decoded into bytes on each call.
        return new HexCodec2().decodeHex(this.username);
    }

    @Deprecated
    public int getTimeout() {
        return this.timeout;
    }

    @Deprecated
    public void setSession(ConfigSource configSource) {
        this.session = configSource;
    }

    @Deprecated
    public AppSettings getHandler() {
        return this.handler;
    }

    @Deprecated
    public ItemTable getListener() {
        return this.listener;
    }

    public void setCallback(SettingsHolder3 settingsHolder3) {
        this.callback = settingsHolder3;
    }

    @Deprecated
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Deprecated
    public SettingsHolder3 getCallback() {
        return this.callback;
    }

    /** The primary section of the settings the server sent at sign-in; null before sign-in. */
    public ServerResponse getPrimary() {
        return this.callback == null ? null : this.callback.getPrimary();
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Deprecated
    public void setCredentials(String username, String password) {
        // Both strings are kept exactly as given; getUsernameBytes and getPasswordBytes read them
        // as hex.
        this.username = username;
        this.password = password;
    }

    @Deprecated
    public byte[] getPasswordBytes() {
        return new HexCodec2().decodeHex(this.password);
    }

    @Deprecated
    public ConfigSource getSession() {
        return this.session;
    }

    /** The signed-in customer's settings, which carry the last login date. */
    public AppSettings getUserSession() {
        return this.handler;
    }

    /** The signed-in customer's settings, as the payment screens read them. */
    public AppSettings getProfile() {
        return this.handler;
    }

    /**
     * getHandler, getUserSession, getProfile, getCustomer and getAccount all return the one
     * handler set by setHandler, so replacing it changes what every reader sees.
     */
    public AppSettings getCustomer() {
        return this.handler;
    }

    /** The signed-in customer's settings, as the idea screen reads their text. */
    public AppSettings getAccount() {
        return this.handler;
    }
}
