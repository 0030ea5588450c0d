package app.ui;

import java.util.HashMap;

/**
 * The invite settings of the session: the invite configuration the server sends, the invites
 * sent so far, and the calls that fetch them and send new ones.
 */
public class SettingsStore5 extends BaseHandler {
    // Operation and parameter names of the local server's invite calls.
    private static final String OPERATION_INVITES = "invites";
    private static final String OPERATION_SEND = "invites/send";
    private static final String PARAM_RECIPIENTS = "recipients";
    private static final String PARAM_REMINDER = "reminder";
    private static final String PARAM_REFRESH = "refresh";

    private static SettingsStore5 instance;

    private ConfigReader session;

    public static synchronized SettingsStore5 getInstance() {
        if (instance == null) {
            instance = new SettingsStore5();
        }
        return instance;
    }

    // The status fields of a completed call, or the result of a failed one, for RequestDispatcher3.
    public static ResultWrapper requestStatic(SettingsStore5 store, String operation, boolean success, short status,
                                              ConfigSource source) {
        return store.buildResponse(operation, success, status, source);
    }

    public static ResultWrapper uploadAlt(SettingsStore5 store, String operation, String message, ConfigSource source,
                                          String detail) {
        return store.createNotice(operation, message, source, detail);
    }

    /** Keeps the invite configuration of an answer for the invite screens. */
    public static void setSession(SettingsStore5 store, ConfigReader session) {
        store.session = session;
    }

    /** Keeps the invite configuration as a session attribute too, where other services read it. */
    public static void saveSessionStatic(SettingsStore5 store, ConfigReader session) {
        store.setAttribute(ConfigReader.class.getName(), session);
    }

    public ConfigReader getSession() {
        return this.session;
    }

    @Override
    public Object getAttribute(String key) {
        return super.getAttribute(key);
    }

    @Override
    public void setAttribute(String key, Object value) {
        super.setAttribute(key, value);
    }

    @Override
    public boolean isEmptyValue(String key) {
        return super.isEmptyValue(key);
    }

    public boolean contains(String key) {
        return hasAttribute(key);
    }

    public Object get(String key) {
        return getAttribute(key);
    }

    public Object getOrDefault(String key, Object fallback) {
        return hasAttribute(key) ? getAttribute(key) : fallback;
    }

    /** Fetches the invites sent so far and the invite settings; the handler gets them. */
    public void sendVerification(boolean refresh, EventHandler handler) {
        HashMap<String, String> params = new HashMap<>(this.headers);
        params.put(PARAM_REFRESH, String.valueOf(refresh));
        this.headers.clear();
        AppSession2.getInstance().sendKuTask(OPERATION_INVITES, params, new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                buildResponse(operation, success, (short) 0, answer);
                ConfigReader reader = new ConfigReader(answer);
                session = reader;
                handler.handleEvent(reader);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String code) {
                handler.handleNamedEvent(message, createNotice(operation, message, answer, code));
            }
        });
    }

    /** Sends invites to the recipients (a comma-separated list); reminders go to people invited before. */
    public void sendOtpRequest(String recipients, boolean reminder, ResponseCallbacks callbacks) {
        HashMap<String, String> params = new HashMap<>(this.headers);
        params.put(PARAM_RECIPIENTS, recipients);
        params.put(PARAM_REMINDER, String.valueOf(reminder));
        this.headers.clear();
        AppSession2.getInstance().sendKuTask(OPERATION_SEND, params, new RequestDispatcher3(this, callbacks));
    }

    /** The main section of the settings the server sent at sign-in, which carries the invite values. */
    public ServerResponse getServerResponse() {
        return SessionConfig3.getInstance().getPrimary();
    }
}
