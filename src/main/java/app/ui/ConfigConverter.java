package app.ui;

/**
 * The payment-request calls of a signed-in session: looks up the requests that stand between the
 * user and a contact and turns the server's answer into the form a payment screen fills in.
 */
public class ConfigConverter extends BaseHandler {
    // Operation names and parameter keys agreed with the server stand-in.
    private static final String OP_REQUESTS = "outstandingRequests";
    private static final String KEY_ID = "id";
    private static final String KEY_REFERENCE = "reference";
    private static final String KEY_NOTE = "note";
    // The server's app configuration and the last answer, kept among the shared attributes.
    private static final String ATTR_APP_CONFIG = "appConfig";
    private static final String ATTR_REQUEST = "outstandingRequest";

    private static ConfigConverter instance;

    private SessionConfig2 config;

    public static ConfigConverter getInstance() {
        if (instance == null) {
            instance = new ConfigConverter();
        }
        return instance;
    }

    public static SessionConfig2 getConfig(ConfigConverter converter) {
        return converter.config;
    }

    public static void setConfig(ConfigConverter converter, SessionConfig2 config) {
        converter.config = config;
    }

    /** Leaves the answer among the shared attributes, where the amount screen picks it up. */
    public static void applyConfig(ConfigConverter converter, SessionConfig2 config) {
        converter.attributes.put(ATTR_REQUEST, config);
    }

    public static ResultWrapper createRequestWithFlags(ConfigConverter converter, String operation, boolean success,
            short status, ConfigSource source) {
        return converter.buildResponse(operation, success, status, source);
    }

    public static ResultWrapper createRequest(ConfigConverter converter, String operation, String message,
            ConfigSource source, String detail) {
        return converter.createNotice(operation, message, source, detail);
    }

    public ServerResponse getAccount() {
        return (ServerResponse) getAttribute(ATTR_APP_CONFIG);
    }

    public void removeAttribute(String key) {
        attributes.remove(key);
    }

    /** Asks for the requests standing with the contact; the answer goes to the listener. */
    public void storeParams(String identifier, String reference, String note, PaymentEvents listener) {
        headers.clear();
        headers.put(KEY_ID, identifier);
        headers.put(KEY_REFERENCE, reference);
        headers.put(KEY_NOTE, note);
        AppSession2.getInstance().sendKuTask(OP_REQUESTS, headers, new ChannelConnector(this, listener));
    }

    public ProfileSettings2 fetchRequest(SessionConfig2 request, String reference, String identifier,
            ContactLoader contacts) {
        return buildBean(request, reference, identifier, contacts);
    }

    public ProfileSettings2 createRequestItem(SessionConfig2 request, String reference, String identifier,
            ContactLoader contacts) {
        return buildBean(request, reference, identifier, contacts);
    }

    /**
     * Fills a payment form from a request the way the amount keyboard fills its transfer: the
     * request's values under the form's names, the reference as the fallback and, when the phone
     * book knows the contact, the name the user gave them.
     */
    public ProfileSettings2 buildBean(SessionConfig2 request, String reference, String identifier,
            ContactLoader contacts) {
        ProfileSettings2 form = new ProfileSettings2();
        form.setFallback(reference);
        form.setSource(identifier);
        if (request == null) {
            return form;
        }
        String name = AppUtils2.toTitleCaseName(request.getAccessKey());
        if (contacts != null && !AppUtils2.isBlank(request.getCookie())) {
            String contactName = contacts.lookupDisplayName(request.getCookie());
            if (!AppUtils2.isBlank(contactName)) {
                name = contactName;
            }
        }
        form.setName(name);
        if (!AppUtils2.isBlank(request.getCookie())) {
            form.setHint(request.getCookie());
        }
        form.setDefaultValue(request.getUpdatedAt());
        try {
            form.setLimit(Integer.parseInt(request.getLimitValue()));
        } catch (NumberFormatException e) {
            form.setLimit(30);
        }
        form.setExtra(request.getMode());
        form.setOffset(request.getMaxAge());
        form.setRawSource(request.getDomain());
        form.setDescription(request.getAuthor());
        form.setLevel(request.getPageCount());
        form.setFlagged(request.isCompressed());
        form.setShared(request.isLoaded());
        form.setSubtitle(request.getBaseUrl());
        form.setSettingsRef(request.getFileInfo());
        form.setHeader(request.getHeader());
        form.setCategory(request.getCategory());
        form.setTag(request.getTag());
        form.setOriginLabel(request.getOrigin());
        form.setOriginHint(request.getOrigin());
        form.setScopeName(request.getScope());
        if (AppUtils2.isValidEntry(request.getDisplayName())) {
            form.setDisplayName(request.getDisplayName());
        }
        if (!AppUtils2.isBlank(request.getPath())) {
            form.setSource(request.getPath());
        }
        if (!AppUtils2.isBlank(request.getRegion())) {
            form.setNote(request.getRegion());
        }
        form.setOwner(request.getImage());
        return form;
    }
}
