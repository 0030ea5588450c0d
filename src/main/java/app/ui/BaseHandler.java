package app.ui;

import android.content.Context;

import java.util.HashMap;

/**
 * Base of the app's service objects. The parameters of the call being built go in headers; the
 * session's attributes (answers and objects one service leaves for another) are shared by all
 * services; stored values live in the application's preferences and survive a restart.
 */
public abstract class BaseHandler extends AttributeHolder {
    protected HashMap<String, String> headers = new HashMap<>();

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

    /** The result of a completed call: its status fields from the answer; the caller adds the payload. */
    protected ResultWrapper buildResponse(String operation, boolean success, short status, ConfigSource source) {
        return ResultWrapper.forResponse(operation, success, status, source);
    }

    /** The result of a failed call: the server's status fields, the message and its detail. */
    protected ResultWrapper createNotice(String operation, String message, ConfigSource source, String detail) {
        return ResultWrapper.forFailure(operation, message, source, detail);
    }

    public AppSettings getServerInfo() {
        return SessionConfig3.getInstance().getHandler();
    }

    private static PrefsStore store() {
        Context context = MainApplication2.getAppContext();
        if (context == null) {
            context = PaymentRequest.getAppContext();
        }
        return new PrefsStore(context);
    }
}
