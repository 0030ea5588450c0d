package app.ui;

import java.math.BigDecimal;
import java.util.*;

/**
 * A value the server returned that a screen keeps among its attributes.
 * Every property lives in the backing object under its own name, so a record read from the server
 * and one filled in by a screen look the same.
 */
public class ServerResponse implements java.io.Serializable {
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_ACTIVE = "active";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_BASE = "base";
    private static final String KEY_BLOCKED = "blocked";
    private static final String KEY_COLOR = "color";
    private static final String KEY_CONTEXT = "context";
    private static final String KEY_COUNT = "count";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_ENTRIES = "entries";
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_FLAG = "flag";
    private static final String KEY_FOOTER = "footer";
    private static final String KEY_FORMAT = "format";
    private static final String KEY_INDEX = "index";
    private static final String KEY_ITEMS = "items";
    private static final String KEY_KEY = "key";
    private static final String KEY_KIND = "kind";
    private static final String KEY_LABEL = "label";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_LOADED = "loaded";
    private static final String KEY_LOCKED = "locked";
    private static final String KEY_MAXIMUM = "maximum";
    private static final String KEY_MINIMUM = "minimum";
    private static final String KEY_MODE = "mode";
    private static final String KEY_MUTED = "muted";
    private static final String KEY_NAME = "name";
    private static final String KEY_OPEN = "open";
    private static final String KEY_ORIGIN = "origin";
    private static final String KEY_OWNER = "owner";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PATH = "path";
    private static final String KEY_PAYLOAD = "payload";
    private static final String KEY_PREFIX = "prefix";
    private static final String KEY_PROXY = "proxy";
    private static final String KEY_QUERY = "query";
    private static final String KEY_REDIRECT_URL = "redirectUrl";
    private static final String KEY_REGION = "region";
    private static final String KEY_RETRIES = "retries";
    private static final String KEY_ROUTE = "route";
    private static final String KEY_SCHEME = "scheme";
    private static final String KEY_SCRIPT = "script";
    private static final String KEY_SECURE = "secure";
    private static final String KEY_SERVER = "server";
    private static final String KEY_SHARE_LIMIT = "shareLimit";
    private static final String KEY_SIZE = "size";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_STRICT = "strict";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_TEXT = "text";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_UNIT = "unit";
    private static final String KEY_URL = "url";
    private static final String KEY_USER = "user";
    private static final String KEY_VALID = "valid";
    private static final String KEY_VALUE = "value";
    private static final String KEY_WEIGHT = "weight";
    private final ConfigSource values;

    public ServerResponse() {
        this(new ConfigSource());
    }

    public ServerResponse(ConfigSource values) {
        this.values = values != null ? values : new ConfigSource();
    }

    public ArrayList<ConfigSettings> getAccounts() {
        return (ArrayList<ConfigSettings>) values.get(KEY_ACCOUNTS);
    }

    public boolean isValid() {
        return values.getBoolean(KEY_VALID);
    }

    public boolean isLocked() {
        return values.getBoolean(KEY_LOCKED);
    }

    public boolean isActive() {
        return values.getBoolean(KEY_ACTIVE);
    }

    public String getAddress() {
        return values.getStringOrNull(KEY_ADDRESS);
    }

    public String getAlias() {
        return values.getStringOrNull(KEY_ALIAS);
    }

    public String getBase() {
        return values.getStringOrNull(KEY_BASE);
    }

    public boolean isBlocked() {
        return values.getBoolean(KEY_BLOCKED);
    }

    public String getColor() {
        return values.getStringOrNull(KEY_COLOR);
    }

    public String getContext() {
        return values.getStringOrNull(KEY_CONTEXT);
    }

    public int getCount() {
        return values.getInt(KEY_COUNT);
    }

    /** The accounts of the answer's entry list, or null when the answer has none. */
    public Vector<AccountInfo> getEntries() {
        ConfigArray array = values.getArray(KEY_ENTRIES);
        if (array == null) {
            return null;
        }
        Vector<AccountInfo> entries = new Vector<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            ConfigSource entry = array.getEntry(i);
            if (entry != null) {
                entries.add(new AccountInfo(entry));
            }
        }
        return entries;
    }

    public Vector<AccountInfo> getAccountList() {
        return getEntries();
    }

    public boolean isEnabled() {
        return values.getBoolean(KEY_ENABLED);
    }

    public String getExtra() {
        return values.getStringOrNull(KEY_EXTRA);
    }

    public void setFlag(boolean flag) {
        values.put(KEY_FLAG, flag);
    }

    public String getFooter() {
        return values.getStringOrNull(KEY_FOOTER);
    }

    public String getFormat() {
        return values.getStringOrNull(KEY_FORMAT);
    }

    public int getIndex() {
        return values.getInt(KEY_INDEX);
    }

    public ArrayList<SelectableItem2> getItems() {
        return (ArrayList<SelectableItem2>) values.get(KEY_ITEMS);
    }

    public String getKey() {
        return values.getStringOrNull(KEY_KEY);
    }

    public String getKind() {
        return values.getStringOrNull(KEY_KIND);
    }

    public String getLabel() {
        return values.getStringOrNull(KEY_LABEL);
    }

    public int getLevel() {
        return values.getInt(KEY_LEVEL);
    }

    public boolean isLoaded() {
        return values.getBoolean(KEY_LOADED);
    }

    public String getMaximum() {
        return values.getStringOrNull(KEY_MAXIMUM);
    }

    public String getMinimum() {
        return values.getStringOrNull(KEY_MINIMUM);
    }

    public String getMode() {
        return values.getStringOrNull(KEY_MODE);
    }

    public boolean isMuted() {
        return values.getBoolean(KEY_MUTED);
    }

    public String getName() {
        return values.getStringOrNull(KEY_NAME);
    }

    public boolean isOpen() {
        return values.getBoolean(KEY_OPEN);
    }

    public String getOrigin() {
        return values.getStringOrNull(KEY_ORIGIN);
    }

    public String getOwner() {
        return values.getStringOrNull(KEY_OWNER);
    }

    public String getPassword() {
        return values.getStringOrNull(KEY_PASSWORD);
    }

    public String getPath() {
        return values.getStringOrNull(KEY_PATH);
    }

    public SessionConfig2 getPayload() {
        return (SessionConfig2) values.get(KEY_PAYLOAD);
    }

    public String getPrefix() {
        return values.getStringOrNull(KEY_PREFIX);
    }

    public String getProxy() {
        return values.getStringOrNull(KEY_PROXY);
    }

    public String getQuery() {
        return values.getStringOrNull(KEY_QUERY);
    }

    public String getRegion() {
        return values.getStringOrNull(KEY_REGION);
    }

    public int getRetries() {
        return values.getInt(KEY_RETRIES);
    }

    public String getRoute() {
        return values.getStringOrNull(KEY_ROUTE);
    }

    public String getScheme() {
        return values.getStringOrNull(KEY_SCHEME);
    }

    public String getScript() {
        return values.getStringOrNull(KEY_SCRIPT);
    }

    public boolean isSecure() {
        return values.getBoolean(KEY_SECURE);
    }

    public String getServer() {
        return values.getStringOrNull(KEY_SERVER);
    }

    public int getSize() {
        return values.getInt(KEY_SIZE);
    }

    public String getSource() {
        return values.getStringOrNull(KEY_SOURCE);
    }

    public boolean isStrict() {
        return values.getBoolean(KEY_STRICT);
    }

    public String getSummary() {
        return values.getStringOrNull(KEY_SUMMARY);
    }

    public String getText() {
        return values.getStringOrNull(KEY_TEXT);
    }

    public String getToken() {
        return values.getStringOrNull(KEY_TOKEN);
    }

    public String getUnit() {
        return values.getStringOrNull(KEY_UNIT);
    }

    public String getUser() {
        return values.getStringOrNull(KEY_USER);
    }

    public String getValue() {
        return values.getStringOrNull(KEY_VALUE);
    }

    /** The address of the page this answer is about. */
    public String getUrl() {
        return values.getStringOrNull(KEY_URL);
    }

    /** The address that ends a web flow; the web screen returns when it reaches it. */
    public String getRedirectUrl() {
        return values.getStringOrNull(KEY_REDIRECT_URL);
    }

    /** How many ids of this kind may be linked, as the server gives it. */
    public String getShareLimit() {
        return values.getStringOrNull(KEY_SHARE_LIMIT);
    }

    /** The account's available amount, which a payment's total must not exceed. */
    public double getWeight() {
        return values.getDouble(KEY_WEIGHT);
    }

    /** True when the answer holds no accounts. */
    public boolean isEmpty() {
        ArrayList<ConfigSettings> accounts = getAccounts();
        return accounts == null || accounts.isEmpty();
    }
}
