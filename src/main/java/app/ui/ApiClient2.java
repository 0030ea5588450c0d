package app.ui;

import java.util.ArrayList;

/**
 * Calls of the sign-in and account screens: signing in, PIN requests, registration details,
 * card orders and notification settings. Each call sends its parameters through the session and
 * lets a processor pass the answer on.
 */
public class ApiClient2 extends BaseHandler {
    // Operation names and parameter keys agreed with the server stand-in.
    private static final String OP_PING = "ping";
    private static final String OP_LOGIN = "login";
    private static final String OP_PIN = "pin";
    private static final String OP_MORE = "more";
    private static final String OP_REGISTER = "register";
    private static final String OP_ALL = "all";
    private static final String OP_REPORT = "details";
    private static final String OP_ORDER = "order";
    private static final String OP_NOTIFY = "notify";
    private static final String OP_CHECK = "check";
    private static final String KEY_SERVICE = "service";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ID = "id";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_CODE = "code";
    private static final String KEY_LABEL = "label";
    private static final String KEY_MODE = "mode";
    private static final String KEY_REFERENCE = "reference";
    private static final String KEY_CURRENT = "current";
    private static final String KEY_VALUE = "value";
    private static final String OP_CONFIG = "cardConfig";
    private static final String OP_TAGGED = "tagged";
    private static final String KEY_TAG = "tag";
    // Answers kept among the session's attributes and flags kept in the preferences.
    private static final String ATTR_ACCOUNTS = "accountList";
    private static final String ATTR_LOGIN_STATE = "loginState";
    private static final String ATTR_BLOCKED_LIST = "blockedList";
    private static final String ATTR_APP_CONFIG = "appConfig";
    private static final String ATTR_PAYEES = "payees";
    private static final String ATTR_OTHER_PAYEES = "otherPayees";
    private static final String STORED_ENABLED = "enabled";
    private static final String STORED_DISABLED = "disabled";

    private static ApiClient2 instance;

    public static ApiClient2 getInstance() {
        if (instance == null) {
            instance = new ApiClient2();
        }
        return instance;
    }

    public AppSettings getAppSettings() {
        return getServerInfo();
    }

    public AppSettings getAccountInfo() {
        return getServerInfo();
    }

    /** Keeps the account list so that later screens of the flow read the same accounts. */
    public void sendSettings(AccountList accounts) {
        setAttribute(ATTR_ACCOUNTS, accounts);
    }

    public AccountList getSettings() {
        return (AccountList) getAttribute(ATTR_ACCOUNTS);
    }

    public AccountList getProfile() {
        return getSettings();
    }

    public LoginState getSession() {
        return (LoginState) getAttribute(ATTR_LOGIN_STATE);
    }

    public MediaSettings getAccount2() {
        return (MediaSettings) getAttribute(ATTR_BLOCKED_LIST);
    }

    public ServerResponse getAccount() {
        return (ServerResponse) getAttribute(ATTR_APP_CONFIG);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<PayeeInfo> getList() {
        return (ArrayList<PayeeInfo>) getAttribute(ATTR_PAYEES);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<PayeeInfo> getItems() {
        return (ArrayList<PayeeInfo>) getAttribute(ATTR_OTHER_PAYEES);
    }

    public boolean isEnabled() {
        return (Boolean) getStoredOrDefault(STORED_ENABLED, false);
    }

    public boolean isDisabled() {
        return (Boolean) getStoredOrDefault(STORED_DISABLED, false);
    }

    public void setFlag(boolean enabled) {
        putStored(STORED_ENABLED, enabled);
    }

    /** Forgets the lists kept from earlier answers, so the next screen loads them afresh. */
    public void reset() {
        attributes.remove(ATTR_ACCOUNTS);
        attributes.remove(ATTR_PAYEES);
        attributes.remove(ATTR_OTHER_PAYEES);
    }

    /** Drops the parameters of a call that the user abandoned before it was sent. */
    public void cancel() {
        headers.clear();
    }

    public void requestConfig(String label, ErrorListener2 listener) {
        headers.clear();
        headers.put(KEY_LABEL, label);
        AppSession2.getInstance().sendKuTask(OP_CONFIG, headers, new TransferCallback2() {
            @Override
            public void completeTransfer(String name, boolean success, ConfigSource source) {
                buildResponse(name, success, (short) 0, source);
                sendEmptyPing();
                listener.onComplete();
            }

            @Override
            public void requestTransfer(String name, ConfigSource source, String message, String detail) {
                listener.onError(message, createNotice(name, message, source, detail));
            }
        });
    }

    public void fetchWithTag(String service, String tag, ResultCallback37 listener) {
        headers.clear();
        headers.put(KEY_SERVICE, service);
        headers.put(KEY_TAG, tag);
        AppSession2.getInstance().sendKuTask(OP_TAGGED, headers, new ResultForwarder3(this, listener));
    }

    /** Tells the server the session is still in use; the answer only updates the session state. */
    public void sendEmptyPing() {
        AppSession2.getInstance().sendKuTask(OP_PING, null, new TransferCallback2() {
            @Override
            public void completeTransfer(String name, boolean success, ConfigSource source) {
                buildResponse(name, success, (short) 0, source);
            }

            @Override
            public void requestTransfer(String name, ConfigSource source, String message, String detail) {
                LogUtil.warning(name, createNotice(name, message, source, detail).getMessage());
            }
        });
    }

    // The card screen refreshes the session this way once a change is saved.
    public void refresh() {
        sendEmptyPing();
    }

    public static void sendPing(ApiClient2 client) {
        client.sendEmptyPing();
    }

    public void login(String service, String token, StringCallback listener) {
        headers.clear();
        headers.put(KEY_SERVICE, service);
        headers.put(KEY_TOKEN, token);
        AppSession2.getInstance().sendKuTask(OP_LOGIN, headers, new RequestHandler4(this, listener));
    }

    public void requestPin(String id, ResultCallback16 listener) {
        headers.clear();
        headers.put(KEY_ID, id);
        AppSession2.getInstance().sendKuTask(OP_PIN, headers, new AuthCallback2(this, listener));
    }

    public void requestMore(ResultListener36 listener) {
        AppSession2.getInstance().sendKuTask(OP_MORE, null, new ChannelHandler(this, listener));
    }

    // Sets a card up for the service under the user's token (the card screen's first use).
    public void registerUser(String service, String token, StringCallback listener) {
        headers.clear();
        headers.put(KEY_SERVICE, service);
        headers.put(KEY_TOKEN, token);
        AppSession2.getInstance().sendKuTask(OP_REGISTER, headers, new RequestHandler4(this, listener));
    }

    public void requestAll(ResultListener36 listener) {
        AppSession2.getInstance().sendKuTask(OP_ALL, null, new ChannelHandler(this, listener));
    }

    public void submitReport(ValueHolder3 details, ResultCallback18 listener) {
        headers.clear();
        headers.put(KEY_EMAIL, details.getEmail());
        headers.put(KEY_PHONE, details.getPhone());
        // The rest of the report, as the lost-or-stolen screens fill it: the card (subtitle), where and when.
        headers.put("subtitle", details.getSubtitle());
        headers.put("address", details.getAddress());
        headers.put("city", details.getCity());
        headers.put("country", details.getCountry());
        headers.put("region", details.getRegion());
        headers.put("postcode", details.getPostcode());
        headers.put(KEY_LABEL, details.getLabel());
        headers.put("title", details.getTitle());
        AppSession2.getInstance().sendKuTask(OP_REPORT, headers, new TransferResultHandler(this, listener));
    }

    public void submitOrder(TransferRecord order, ResultCallback42 listener) {
        headers.clear();
        headers.put(KEY_CODE, order.getCode());
        headers.put(KEY_LABEL, order.getLabel());
        AppSession2.getInstance().sendKuTask(OP_ORDER, headers, new ResultHandler(this, listener));
    }

    public void sendValue(String service, SubmitMode mode, SocketCallback listener) {
        headers.clear();
        headers.put(KEY_SERVICE, service);
        headers.put(KEY_MODE, String.valueOf(mode));
        AppSession2.getInstance().sendKuTask(OP_NOTIFY, headers, new ActionListener(this, mode, listener));
    }

    public void checkAndSend(String reference, String current, String value, ResultCallback23 listener) {
        headers.clear();
        headers.put(KEY_REFERENCE, reference);
        headers.put(KEY_CURRENT, current);
        headers.put(KEY_VALUE, value);
        AppSession2.getInstance().sendKuTask(OP_CHECK, headers, new SessionHandler2(this, listener));
    }

    public static ResultWrapper sendFlagged(ApiClient2 client, String name, boolean success, short status, ConfigSource source) {
        return client.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedD(ApiClient2 client, String name, boolean success, short status, ConfigSource source) {
        return client.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedI(ApiClient2 client, String name, boolean success, short status, ConfigSource source) {
        return client.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedK(ApiClient2 client, String name, boolean success, short status, ConfigSource source) {
        return client.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedM(ApiClient2 client, String name, boolean success, short status, ConfigSource source) {
        return client.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedW(ApiClient2 client, String name, boolean success, short status, ConfigSource source) {
        return client.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedX(ApiClient2 client, String name, boolean success, short status, ConfigSource source) {
        return client.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendTagged(ApiClient2 client, String name, String message, ConfigSource source, String detail) {
        return client.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendTaggedG(ApiClient2 client, String name, String message, ConfigSource source, String detail) {
        return client.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendTaggedQ(ApiClient2 client, String name, String message, ConfigSource source, String detail) {
        return client.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendTaggedR(ApiClient2 client, String name, String message, ConfigSource source, String detail) {
        return client.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendTaggedU(ApiClient2 client, String name, String message, ConfigSource source, String detail) {
        return client.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendTaggedV(ApiClient2 client, String name, String message, ConfigSource source, String detail) {
        return client.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendTaggedW(ApiClient2 client, String name, String message, ConfigSource source, String detail) {
        return client.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendTaggedX(ApiClient2 client, String name, String message, ConfigSource source, String detail) {
        return client.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendTaggedZ(ApiClient2 client, String name, String message, ConfigSource source, String detail) {
        return client.createNotice(name, message, source, detail);
    }

    public void removeAttribute(String key) {
        attributes.remove(key);
    }
}
