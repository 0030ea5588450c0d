package app.ui;

import java.util.ArrayList;

/**
 * A payment request or payment answer as the server sends it: who it is for, the amounts and
 * references, and the addresses that go with it.
 */
public class SessionConfig2 {
    private String key;
    private String mode;
    private String updatedAt;
    private String locale;
    private String countryCode;
    private String label;
    private String accessKey;
    private String author;
    private String baseUrl;
    private String cache;
    private String callback;
    private String cookie;
    private String displayName;
    private String displayText;
    private String domain;
    private String endpoint;
    private String header;
    private String hostName;
    private String limitValue;
    private String maxAge;
    private String origin;
    private String pageCount;
    private String path;
    private String prefix;
    private String region;
    private String scope;
    private String tag;
    private String compressed;
    private String category;
    private String nickname;
    private String response;
    private boolean loaded;
    private PaymentDetails3 fileInfo;
    private Item image;
    private final ArrayList<AccountDetails5> entries = new ArrayList<>();

    public SessionConfig2() {
    }

    // Keys of the values that the local server sends with payment requests and answers.
    public SessionConfig2(ConfigSource source) {
        this.key = source.getStringOrNull("key");
        this.mode = source.getStringOrNull("mode");
        this.updatedAt = source.getStringOrNull("updatedAt");
        this.locale = source.getStringOrNull("locale");
        this.countryCode = source.getStringOrNull("countryCode");
        this.label = source.getStringOrNull("label");
        this.accessKey = source.getStringOrNull("accessKey");
        this.author = source.getStringOrNull("author");
        this.baseUrl = source.getStringOrNull("baseUrl");
        this.cache = source.getStringOrNull("cache");
        this.callback = source.getStringOrNull("callback");
        this.cookie = source.getStringOrNull("cookie");
        this.displayName = source.getStringOrNull("displayName");
        this.displayText = source.getStringOrNull("displayText");
        this.domain = source.getStringOrNull("domain");
        this.endpoint = source.getStringOrNull("endpoint");
        this.header = source.getStringOrNull("header");
        this.hostName = source.getStringOrNull("hostName");
        this.limitValue = source.getStringOrNull("limitValue");
        this.maxAge = source.getStringOrNull("maxAge");
        this.origin = source.getStringOrNull("origin");
        this.pageCount = source.getStringOrNull("pageCount");
        this.path = source.getStringOrNull("path");
        this.prefix = source.getStringOrNull("prefix");
        this.region = source.getStringOrNull("region");
        this.scope = source.getStringOrNull("scope");
        this.tag = source.getStringOrNull("tag");
        this.compressed = source.getStringOrNull("compressed");
        this.category = source.getStringOrNull("category");
        this.nickname = source.getStringOrNull("nickname");
        this.response = source.getStringOrNull("response");
        this.loaded = source.getBoolean("loaded", false);
        if (source.has("fileInfo")) {
            this.fileInfo = new PaymentDetails3(source.getObject("fileInfo"));
        }
        if (source.has("image")) {
            this.image = new Item(source.getObject("image"));
        }
        if (source.has("entries")) {
            ConfigArray items = source.getArray("entries");
            for (int i = 0; i < items.size(); i++) {
                this.entries.add(new AccountDetails5(items.getObject(i)));
            }
        }
    }

    public String getKey() {
        return this.key;
    }

    public String getMode() {
        return this.mode;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getLabel() {
        return this.label;
    }

    public String getAccessKey() {
        return this.accessKey;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public String getCache() {
        return this.cache;
    }

    public String getCallback() {
        return this.callback;
    }

    public String getCookie() {
        return this.cookie;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getDisplayText() {
        return this.displayText;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public String getHeader() {
        return this.header;
    }

    public String getHostName() {
        return this.hostName;
    }

    public String getLimitValue() {
        return this.limitValue;
    }

    public String getMaxAge() {
        return this.maxAge;
    }

    public String getOrigin() {
        return this.origin;
    }

    public String getPageCount() {
        return this.pageCount;
    }

    public String getPath() {
        return this.path;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getRegion() {
        return this.region;
    }

    public String getScope() {
        return this.scope;
    }

    public String getTag() {
        return this.tag;
    }

    /** The flag text that the payment carries as sent. */
    public String isCompressed() {
        return this.compressed;
    }

    public String getCategory() {
        return this.category;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public PaymentDetails3 getFileInfo() {
        return this.fileInfo;
    }

    public Item getImage() {
        return this.image;
    }

    public ArrayList<AccountDetails5> getEntries() {
        return this.entries;
    }
}
