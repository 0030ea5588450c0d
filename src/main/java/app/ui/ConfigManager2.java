package app.ui;

/**
 * Chooses the account that receives payments: sends the choice to the server and keeps the login
 * state the answer carries.
 */
public class ConfigManager2 extends BaseHandler {
    // Operation name and parameter key agreed with the server stand-in.
    private static final String OP_RECEIVING_ACCOUNT = "receivingAccount";
    private static final String KEY_ACCOUNT_ID = "accountId";

    private static ConfigManager2 instance;

    private LoginState settings;

    public static ConfigManager2 getInstance() {
        if (instance == null) {
            instance = new ConfigManager2();
        }
        return instance;
    }

    public static LoginState getSettings(ConfigManager2 manager) {
        return manager.settings;
    }

    public static void setSettings(ConfigManager2 manager, LoginState settings) {
        manager.settings = settings;
    }

    /** A value another service left among the session's attributes, or null. */
    public Object getSetting(String key) {
        return getAttribute(key);
    }

    public void putAndSync(String accountId, ResultCallback47 listener) {
        headers.clear();
        headers.put(KEY_ACCOUNT_ID, accountId);
        AppSession2.getInstance().sendKuTask(OP_RECEIVING_ACCOUNT, headers, new SessionCallback7(this, listener));
    }

    public static ResultWrapper sendRequest(ConfigManager2 manager, String name, boolean success, short status, ConfigSource source) {
        return manager.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendRequestWithToken(ConfigManager2 manager, String name, String message, ConfigSource source, String detail) {
        return manager.createNotice(name, message, source, detail);
    }
}
