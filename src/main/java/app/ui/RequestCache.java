package app.ui;

import java.util.Map;

/**
 * Calls behind the activity feed and payee screens: feed pages, folders, payee records and form
 * submissions. It keeps the collection, feed item and contact that the last answers produced.
 */
public class RequestCache extends BaseHandler {
    // Operation names and keys agreed with the server stand-in.
    private static final String OP_PAGE = "feedPage";
    private static final String OP_FOLDER = "feedFolder";
    private static final String OP_FORM = "feedForm";
    private static final String OP_RECORD = "payeeRecord";
    private static final String KEY_FOLDER = "folder";
    private static final String KEY_VISIBLE = "visible";
    private static final String KEY_REFERENCE = "reference";
    private static final String KEY_REFRESH = "refresh";
    private static final String KEY_COLLECTION = "collection";
    private static final String KEY_FEED_ITEM = "feedItem";
    // The server's app configuration, kept among the attributes shared by all services.
    private static final String ATTR_APP_CONFIG = "appConfig";

    private static RequestCache instance;

    private MediaCollection currentCollection;
    private FeedItem currentAw;
    private ContactData currentEc;

    public static RequestCache getInstance() {
        if (instance == null) {
            instance = new RequestCache();
        }
        return instance;
    }

    public static MediaCollection getCurrentCollection(RequestCache cache) {
        return cache.currentCollection;
    }

    public static void setCurrentCollection(RequestCache cache, MediaCollection collection) {
        cache.currentCollection = collection;
    }

    /** Keeps the collection among the attributes, where later answers find it again. */
    public static void saveCollection(RequestCache cache, MediaCollection collection) {
        cache.attributes.put(KEY_COLLECTION, collection);
    }

    public static FeedItem getCurrentAw(RequestCache cache) {
        return cache.currentAw;
    }

    public static void setCurrentAw(RequestCache cache, FeedItem item) {
        cache.currentAw = item;
    }

    public static void saveAw(RequestCache cache, FeedItem item) {
        cache.attributes.put(KEY_FEED_ITEM, item);
    }

    public static ContactData getCurrentEc(RequestCache cache) {
        return cache.currentEc;
    }

    public static void setCurrentEc(RequestCache cache, ContactData contact) {
        cache.currentEc = contact;
    }

    /** The server's application settings of the signed-in session. */
    public AppSettings getSettings() {
        return getServerInfo();
    }

    public AppSettings getAppSettings() {
        return getSettings();
    }

    /** An answer kept among the attributes under key, or null. */
    public Object getCached(String key) {
        return attributes.get(key);
    }

    public void putValue(String key, Object value) {
        attributes.put(key, value);
    }

    public void removeAttribute(String key) {
        attributes.remove(key);
    }

    public ServerResponse getAccount() {
        return (ServerResponse) getAttribute(ATTR_APP_CONFIG);
    }

    public void fetchPage(ChatListener2 listener) {
        AppSession2.getInstance().sendKuTask(OP_PAGE, null, new TransferRelay(this, listener));
    }

    public void load(ChatListener2 listener) {
        fetchPage(listener);
    }

    public void loadByKey(String folder, boolean visible, RequestCallback9 listener) {
        headers.clear();
        headers.put(KEY_FOLDER, folder);
        headers.put(KEY_VISIBLE, String.valueOf(visible));
        AppSession2.getInstance().sendKuTask(OP_FOLDER, headers, new SessionCallback6(this, listener));
    }

    public void loadCachedData(boolean refresh, Map<?, ?> form, ResponseListener10 listener) {
        headers.clear();
        for (Map.Entry<?, ?> entry : form.entrySet()) {
            headers.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        headers.put(KEY_REFRESH, String.valueOf(refresh));
        AppSession2.getInstance().sendKuTask(OP_FORM, headers, new ConnectionCallbacks(this, listener));
    }

    public void loadRecord(AccountDetail payee, boolean refresh, ResultCallback38 listener) {
        headers.clear();
        headers.put(KEY_REFERENCE, payee.getReference());
        headers.put(KEY_REFRESH, String.valueOf(refresh));
        AppSession2.getInstance().sendKuTask(OP_RECORD, headers, new SessionCallback10(this, listener));
    }

    public static ResultWrapper queryNetwork(RequestCache cache, String name, boolean success, short status, ConfigSource source) {
        return cache.buildResponse(name, success, status, source);
    }

    public static ResultWrapper queryPrimary(RequestCache cache, String name, boolean success, short status, ConfigSource source) {
        return cache.buildResponse(name, success, status, source);
    }

    public static ResultWrapper queryRemote(RequestCache cache, String name, boolean success, short status, ConfigSource source) {
        return cache.buildResponse(name, success, status, source);
    }

    public static ResultWrapper queryCached(RequestCache cache, String name, boolean success, short status, ConfigSource source) {
        return cache.buildResponse(name, success, status, source);
    }

    public static ResultWrapper submitSync(RequestCache cache, String name, String message, ConfigSource source, String detail) {
        return cache.createNotice(name, message, source, detail);
    }

    public static ResultWrapper submitUpdate(RequestCache cache, String name, String message, ConfigSource source, String detail) {
        return cache.createNotice(name, message, source, detail);
    }

    public static ResultWrapper submitRecord(RequestCache cache, String name, String message, ConfigSource source, String detail) {
        return cache.createNotice(name, message, source, detail);
    }

    public static ResultWrapper submitChange(RequestCache cache, String name, String message, ConfigSource source, String detail) {
        return cache.createNotice(name, message, source, detail);
    }
}
