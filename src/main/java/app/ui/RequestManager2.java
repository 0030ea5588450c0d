package app.ui;

import java.util.Hashtable;
import java.util.Map;

/**
 * Calls of the payment preview: the secondary channel of a payer, address lookups and the
 * submission of the payment form. It keeps the session configuration the form's answer carries.
 */
public class RequestManager2 extends BaseHandler {
    // Operation names and parameter keys agreed with the server stand-in.
    private static final String OP_CHANNEL = "secondaryChannel";
    private static final String OP_SUBMIT_FORM = "paymentForm";
    private static final String OP_ADDRESS_FORM = "addressForm";
    private static final String OP_ADDRESS_LOOKUP = "addressLookup";
    private static final String KEY_MODE = "mode";
    private static final String KEY_VALUE = "value";
    // The session configuration, kept among the attributes shared by all services.
    private static final String ATTR_SESSION_CONFIG = "sessionConfig";

    private static RequestManager2 instance;

    private SessionConfig2 sessionConfig;

    public static RequestManager2 getInstance() {
        if (instance == null) {
            instance = new RequestManager2();
        }
        return instance;
    }

    public static SessionConfig2 getCallback(RequestManager2 manager) {
        return manager.sessionConfig;
    }

    public static void setCallback(RequestManager2 manager, SessionConfig2 config) {
        manager.sessionConfig = config;
    }

    /** Makes the configuration visible to the other services of the session. */
    public static void registerCallback(RequestManager2 manager, SessionConfig2 config) {
        manager.attributes.put(ATTR_SESSION_CONFIG, config);
    }

    public void fetchWithListener(String mode, VerificationCallback listener) {
        headers.clear();
        headers.put(KEY_MODE, mode);
        AppSession2.getInstance().sendKuTask(OP_CHANNEL, headers, new SecondaryChannelAdapter(this, listener));
    }

    public void submitFormData(FormData form, RequestCallback8 listener) {
        headers.clear();
        headers.putAll(form.toParams());
        AppSession2.getInstance().sendKuTask(OP_SUBMIT_FORM, headers, new SessionCallback5(this, listener));
    }

    public void fetchFromTable(Hashtable<?, ?> fields, ActionCallback9 listener) {
        headers.clear();
        for (Map.Entry<?, ?> field : fields.entrySet()) {
            headers.put(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
        }
        AppSession2.getInstance().sendKuTask(OP_ADDRESS_FORM, headers, new AddressFormCallback(this, listener));
    }

    public void fetchWithCallback(String value, ResultCallback4 listener) {
        headers.clear();
        headers.put(KEY_VALUE, value);
        AppSession2.getInstance().sendKuTask(OP_ADDRESS_LOOKUP, headers, new AddressResponseListener(this, listener));
    }

    public static ResultWrapper sendFlaggedRequest(RequestManager2 manager, String name, boolean success, short status, ConfigSource source) {
        return manager.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedRequestAsync(RequestManager2 manager, String name, boolean success, short status, ConfigSource source) {
        return manager.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedRequestRetry(RequestManager2 manager, String name, boolean success, short status, ConfigSource source) {
        return manager.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedRequestSafe(RequestManager2 manager, String name, boolean success, short status, ConfigSource source) {
        return manager.buildResponse(name, success, status, source);
    }

    public static ResultWrapper dispatchStringRequest(RequestManager2 manager, String name, String message, ConfigSource source, String detail) {
        return manager.createNotice(name, message, source, detail);
    }

    public static ResultWrapper dispatchStringRequestAsync(RequestManager2 manager, String name, String message, ConfigSource source, String detail) {
        return manager.createNotice(name, message, source, detail);
    }

    public static ResultWrapper dispatchStringRequestRetry(RequestManager2 manager, String name, String message, ConfigSource source, String detail) {
        return manager.createNotice(name, message, source, detail);
    }

    public static ResultWrapper dispatchStringRequestSafe(RequestManager2 manager, String name, String message, ConfigSource source, String detail) {
        return manager.createNotice(name, message, source, detail);
    }

    // The payment screens ask under this name; the check is BaseHandler's.
    public boolean hasFeature(String flag) {
        return isFeatureEnabled(flag);
    }
}
