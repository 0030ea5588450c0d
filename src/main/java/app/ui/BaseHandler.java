package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;

/**
 * Base of the app's service objects. The parameters of the call being built go in headers; the
 * session's attributes (answers and objects one service leaves for another) are shared by all
 * services; stored values live in the application's preferences and survive a restart.
 */
public abstract class BaseHandler extends AttributeHolder {
    // The confirmation task's operation is a hidden string, empty at run time.
    private static final String CONFIRMATION_TASK = "";

    protected HashMap<String, String> headers = new HashMap<>();
    // The answer to the last call that failed, until a call succeeds.
    private ResultWrapper lastFailure;

    protected Object getAttribute(String key) {
        return attributes.get(key);
    }

    protected void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    protected boolean hasAttribute(String key) {
        return attributes.containsKey(key);
    }

    protected void putStored(String key, Object value) {
        store().put(key, value);
    }

    public void put(String key, Object value) {
        putStored(key, value);
    }

    public void putValue(String key, Object value) {
        attributes.put(key, value);
    }

    public Object getValue(String key) {
        return attributes.get(key);
    }

    /** Sets a parameter of the call being built. */
    public void setProperty(String key, String value) {
        headers.put(key, value);
    }

    /** Whether the server's configuration switches the named feature on. */
    public boolean isFeatureEnabled(String flag) {
        return ConfigLookup.matchesConfigFlag(flag);
    }

    /** Whether the flag stored under key has been set. */
    public boolean hasFlag(String key) {
        return Boolean.TRUE.equals(getStoredOrDefault(key, Boolean.FALSE));
    }

    /** Whether the device has no usable network connection at the moment. */
    public boolean isOffline() {
        Context context = AppContextHolder.context;
        if (context == null) {
            context = PaymentRequest.getAppContext();
        }
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network == null || !network.isConnected();
    }

    public void putString(String key, String value) {
        putStored(key, value);
    }

    public int getIntValue(String key, int fallback) {
        Object value = getStoredOrDefault(key, fallback);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    protected void removeStored(String key) {
        store().removeKey(key);
    }

    protected boolean contains(String key) {
        return store().contains(key);
    }

    public Object getStoredOrDefault(String key, Object fallback) {
        PrefsStore store = store();
        return store.contains(key) ? store.get(key, fallback) : fallback;
    }

    protected boolean storeContains(String key) {
        return store().contains(key);
    }

    /** The stored text under the key, or null when none is stored. */
    protected String getStringValue(String key) {
        Object value = store().getAll().get(key);
        return value == null ? null : value.toString();
    }

    protected boolean isEmptyValue(String key) {
        return AppUtils2.isBlank((String) store().get(key, ""));
    }

    protected boolean isValueSet(String key) {
        return !isEmptyValue(key);
    }

    /** The result of a completed call: its status fields from the answer; the caller adds the payload. */
    protected ResultWrapper buildResponse(String operation, boolean success, short status, ConfigSource source) {
        lastFailure = null;
        return ResultWrapper.forResponse(operation, success, status, source);
    }

    /** The result of a failed call: the server's status fields, the message and its detail. */
    protected ResultWrapper createNotice(String operation, String message, ConfigSource source, String detail) {
        lastFailure = ResultWrapper.forFailure(operation, message, source, detail);
        return lastFailure;
    }

    /** Whether the last call through this service failed. */
    public boolean hasError() {
        return lastFailure != null;
    }

    /** The message of the last failed call, or null. */
    public String getMessage() {
        return lastFailure == null ? null : lastFailure.getMessage();
    }

    /**
     * Sends the call built in headers as the session's confirmation task and hands the answer to
     * the callback: the operation and its result, or the operation that failed.
     */
    public void submitTask(ResponseCallback10 callback) {
        AppSession2.getInstance().sendKuTask(CONFIRMATION_TASK, headers, new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                ResultWrapper result = buildResponse(operation, success, ResultWrapper.STATUS_SUCCESS, answer);
                result.setPayload(answer);
                callback.onSuccess(operation, result);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String detail) {
                createNotice(operation, message, answer, detail);
                callback.onFailure(operation);
            }
        });
    }

    /** The session's time-out setting. */
    public int getLevel() {
        return SessionConfig3.getInstance().getTimeout();
    }

    public AppSettings getServerInfo() {
        return SessionConfig3.getInstance().getHandler();
    }

    private static PrefsStore store() {
        Context context = AppContextHolder.context;
        if (context == null) {
            context = PaymentRequest.getAppContext();
        }
        return new PrefsStore(context);
    }
}
