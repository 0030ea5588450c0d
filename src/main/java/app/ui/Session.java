package app.ui;

import java.util.HashMap;

/**
 * The identity-verification session: sends the verification calls to the server and keeps what
 * their answers carry (the customer's details and address, the verification result) for the
 * screens of the flow.
 */
public class Session extends BaseHandler {
    // Operation names of the local server's verification calls.
    private static final String OPERATION_QUERY = "kyc/status";
    private static final String OPERATION_TEXT = "kyc/transaction";
    private static final String OPERATION_RECORD = "kyc/details";
    private static final String OPERATION_REQUEST = "kyc/documents";
    private static final String OPERATION_LISTENER = "kyc/start";
    private static final String OPERATION_READ = "kyc/read";

    private static final String PARAM_TRANSACTION = "transactionId";
    private static final String PARAM_SECRET = "secret";
    private static final String PARAM_ADDRESS = "address";

    // Attribute keys of what the answers leave for the screens.
    private static final String KEY_DETAIL = "kyc.detail";
    private static final String KEY_FX = "kyc.fx";
    private static final String KEY_REPORT = "kyc.report";
    private static final String KEY_FLAG = "kyc.flag";
    private static final String KEY_TOKEN = "kyc.nameFormat";
    private static final String KEY_ENABLED = "kyc.nameEditable";

    private static Session instance;

    private String token;

    public static synchronized Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    // The status fields of a completed call; the listeners reach the base class through these.
    public static ResultWrapper applyEnable(Session session, String operation, boolean success, short status, ConfigSource source) {
        return session.buildResponse(operation, success, status, source);
    }

    public static ResultWrapper applyExclude(Session session, String operation, boolean success, short status, ConfigSource source) {
        return session.buildResponse(operation, success, status, source);
    }

    public static ResultWrapper applyIgnore(Session session, String operation, boolean success, short status, ConfigSource source) {
        return session.buildResponse(operation, success, status, source);
    }

    public static ResultWrapper applyOpen(Session session, String operation, boolean success, short status, ConfigSource source) {
        return session.buildResponse(operation, success, status, source);
    }

    public static ResultWrapper applyPrefer(Session session, String operation, boolean success, short status, ConfigSource source) {
        return session.buildResponse(operation, success, status, source);
    }

    public static ResultWrapper applyToggle(Session session, String operation, boolean success, short status, ConfigSource source) {
        return session.buildResponse(operation, success, status, source);
    }

    public static ResultWrapper applyUse(Session session, String operation, boolean success, short status, ConfigSource source) {
        return session.buildResponse(operation, success, status, source);
    }

    // The result of a failed call, built the same way for every listener.
    public static ResultWrapper invokeQuery(Session session, String operation, String message, ConfigSource source, String detail) {
        return session.createNotice(operation, message, source, detail);
    }

    public static ResultWrapper invokeRefresh(Session session, String operation, String message, ConfigSource source, String detail) {
        return session.createNotice(operation, message, source, detail);
    }

    public static ResultWrapper invokeRemove(Session session, String operation, String message, ConfigSource source, String detail) {
        return session.createNotice(operation, message, source, detail);
    }

    public static ResultWrapper invokeUpdate(Session session, String operation, String message, ConfigSource source, String detail) {
        return session.createNotice(operation, message, source, detail);
    }

    public static ResultWrapper invokeVerify(Session session, String operation, String message, ConfigSource source, String detail) {
        return session.createNotice(operation, message, source, detail);
    }

    public static ResultWrapper invokeWrite(Session session, String operation, String message, ConfigSource source, String detail) {
        return session.createNotice(operation, message, source, detail);
    }

    public static ResultWrapper invokeZone(Session session, String operation, String message, ConfigSource source, String detail) {
        return session.createNotice(operation, message, source, detail);
    }

    private void send(String operation, TransferCallback2 callback) {
        AppSession2.getInstance().sendKuTask(operation, new HashMap<>(this.headers), callback);
        this.headers.clear();
    }

    /** Asks for the state of the customer's verification. */
    public void submitQuery(DownloadListener2 listener) {
        send(OPERATION_QUERY, new ServiceListener(this, listener));
    }

    /** Asks for the result of the verification transaction with this id. */
    public void submitText(String transactionId, DownloadListener2 listener) {
        this.headers.put(PARAM_TRANSACTION, transactionId);
        send(OPERATION_TEXT, new PaymentCallback(this, listener));
    }

    /** Sends the customer's details and address for checking. */
    public void submitRecord(AccountInfo4 details, SessionListener listener) {
        this.headers.put(PARAM_ADDRESS, details.getLocation() == null ? null : details.getLocation().toRecord());
        send(OPERATION_RECORD, new MessageHandler2(this, details, listener));
    }

    /** Asks which documents the customer can verify with. */
    public void submitRequest(ResultListener24 listener) {
        send(OPERATION_REQUEST, new ResponseHandler12(this, listener));
    }

    /** Starts a verification transaction. */
    public void submitListener(ResultListener14 listener) {
        send(OPERATION_LISTENER, new ForwardingHandler2(this, listener));
    }

    /** Asks whether the device may read the document's chip, signed with the app's secret. */
    public void submitWithReadListener(String secret, ResultListener23 listener) {
        this.headers.put(PARAM_SECRET, secret);
        send(OPERATION_READ, new DeviceActionHandler(this, listener));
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
    public boolean hasAttribute(String key) {
        return super.hasAttribute(key);
    }

    @Override
    public boolean isEmptyValue(String key) {
        return super.isEmptyValue(key);
    }

    public void putAccount(String key, AccountInfo4 account) {
        setAttribute(key, account);
    }

    /** The details of the verification answer. */
    public void storeDetail(ParsedResponse detail) {
        setAttribute(KEY_DETAIL, detail);
    }

    public ParsedResponse fetchDetail() {
        return (ParsedResponse) getAttribute(KEY_DETAIL);
    }

    public ParsedResponse getAccount() {
        return fetchDetail();
    }

    /** The customer's details and address as last sent or received. */
    public void storeFx(AccountInfo4 details) {
        setAttribute(KEY_FX, details);
    }

    public AccountInfo4 fetchFx() {
        return (AccountInfo4) getAttribute(KEY_FX);
    }

    public AccountInfo4 getAccountInfo() {
        return fetchFx();
    }

    // The name is part of the same details: the name screen and the screens after it read them there.
    public void storeNameDetails(AccountInfo4 details) {
        storeFx(details);
    }

    public AccountInfo4 fetchNameDetails() {
        return fetchFx();
    }

    /** The address report of the flow, as the address screens left it. */
    public SessionInfo5 fetchReport() {
        return (SessionInfo5) getAttribute(KEY_REPORT);
    }

    /** The address report, or an empty one for the screen to fill when there is none yet. */
    public SessionInfo5 fetchReportFromHolder() {
        SessionInfo5 report = fetchReport();
        if (report == null) {
            report = new SessionInfo5();
            setAttribute(KEY_REPORT, report);
        }
        return report;
    }

    /** Records whether the document choice of the flow is made, and tells the listener once it is kept. */
    public void submitFlag(boolean flag, FlagListener listener) {
        setAttribute(KEY_FLAG, flag);
        listener.onFlagChanged(flag);
    }

    /** Whether the document choice was already made in this flow. */
    public boolean fetchFlag() {
        return Boolean.TRUE.equals(getAttribute(KEY_FLAG));
    }

    /** Reads the stored name format for the name screen. */
    public void loadToken() {
        this.token = getStringValue(KEY_TOKEN);
    }

    public String getToken() {
        return this.token;
    }

    /** Whether the customer may still change their name. */
    public boolean isEnabled() {
        return !Boolean.FALSE.equals(getStoredOrDefault(KEY_ENABLED, Boolean.TRUE));
    }

    /** Forgets what the flow kept, so a new verification starts clean. */
    public void clearSession() {
        this.attributes.remove(KEY_DETAIL);
        this.attributes.remove(KEY_FX);
        this.attributes.remove(KEY_REPORT);
        this.attributes.remove(KEY_FLAG);
        this.headers.clear();
    }
}
