/*
 * Holds a record of string and integer fields, an address root and a list of addresses, with plain
 * getters and setters. It also turns its addresses into key-value form. toEntry builds one entry
 * from the root address: the postcode under one decoded key, then each address line under a
 * decoded prefix followed by the line's 1-based position. serialize builds such an object for each
 * address in the list, adding city and county, and returns the resulting array as a string.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class MessageRecord {
    private String title;
    private String subtitle;
    private String category;
    private String description;
    private String label;
    private String footer;
    private String caption;
    private String header;
    private String summary;
    private String note;
    private int count;
    private String name;
    private String url;
    private String link;
    private int index;
    private String token;
    private String tag;
    private String value;
    private String code;
    private String extra;
    private String kind;
    private String path;
    private String host;
    private String icon;
    private String imageUrl;
    private String thumbnail;
    private String ref;
    /**
     * sessionId is returned by both getErrorId and getSessionId, so the two getters always give
     * the same value.
     */
    private String sessionId;
    /**
     * Starts as null. Only setRoot assigns it, and toEntry passes it straight to the PostalAddress
     * helpers.
     */
    private PostalAddress root;
    private String message;
    private String detail;
    private int level;
    private String body;
    /**
     * Starts as false and changes only through setReady.
     */
    private boolean ready = false;
    private String prefix;
    private String suffix;
    private int status;
    private String mode;
    private String reason;
    /**
     * Starts as an empty list, so addItem works without setItems being called first.
     */
    private List<PostalAddress> items = new ArrayList();
    private int retries;

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getCategory() {
        return this.category;
    }

    public String getDescription() {
        return this.description;
    }

    public String getLabel() {
        return this.label;
    }

    public String getFooter() {
        return this.footer;
    }

    public String getCaption() {
        return this.caption;
    }

    public String getRef() {
        return this.ref;
    }

    public int getIndex() {
        return this.index;
    }

    public String getToken() {
        return this.token;
    }

    public int getCount() {
        return this.count;
    }

    public String getValue() {
        return this.value;
    }

    public int getLevel() {
        return this.level;
    }

    public String getMode() {
        return this.mode;
    }

    public String getReason() {
        return this.reason;
    }

    public String getNote() {
        return this.note;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getStatus() {
        return this.status;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getUrl() {
        return this.url;
    }

    public String getBody() {
        return this.body;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public int getRetries() {
        return this.retries;
    }

    /**
     * Returns sessionId, the same field that getSessionId returns.
     */
    public String getErrorId() {
        return this.sessionId;
    }

    public String getMessage() {
        return this.message;
    }

    public PostalAddress getRoot() {
        return this.root;
    }

    public String getHeader() {
        return this.header;
    }

    public String getName() {
        return this.name;
    }

    public boolean isReady() {
        return this.ready;
    }

    public String getPath() {
        return this.path;
    }

    public String getKind() {
        return this.kind;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getLink() {
        return this.link;
    }

    public String getCode() {
        return this.code;
    }

    public String getHost() {
        return this.host;
    }

    public String getTag() {
        return this.tag;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRoot(PostalAddress root) {
        this.root = root;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns the stored list itself, so any changes the caller makes are seen by addItem and
     * serialize.
     */
    public List<PostalAddress> getItems() {
        return this.items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Keeps the given list by reference; a later addItem call adds to that same list. A null list
     * makes addItem and serialize throw when they call it.
     */
    public void setItems(List<PostalAddress> items) {
        this.items = items;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    /**
     * Appends to whichever list is current, including a list passed in through setItems.
     */
    public void addItem(PostalAddress item) {
        this.items.add(item);
    }

    /**
     * Builds a flat entry from root: the postcode first, then each root line under a key ending in
     * its 1-based index. For example, a root with two lines gives the postcode key plus the prefix
     * followed by 1 and the prefix followed by 2.
     */
    public ConfigSource toEntry() {
        ConfigSource entry = new ConfigSource();

        String postcode = PostalAddress.peekPostcode(this.root);
        // Decode the entry key
        short key = (short) (SeedGenerator2.nextInt() ^ 0x72e1);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x675c);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codePoints[length] = mapper.fromValue(key + length + mapper.toValue(codePoint) - offset);
            length++;
        }
        entry.put(new String(codePoints, 0, length), postcode);

        // peekLines is called again on every pass, so the bound is read fresh on each iteration.
        for (int i = 0; i < PostalAddress.peekLines(this.root).size(); i++) {
            // Decode the line key prefix
            short lineKey = (short) (RandomSource.nextInt() ^ 0xffff9596);
            int[] lineCodePoints = new int["".length()];
            CodePointReader lineReader = new CodePointReader("");
            int lineLength = 0;
            while (lineReader.hasNext()) {
                int codePoint = lineReader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                lineCodePoints[lineLength] = mapper.fromValue(mapper.toValue(codePoint) - (lineKey + lineKey + lineKey + lineLength));
                lineLength++;
            }
            // i + 1 makes the numbering 1-based, so the first line gets suffix 1 and the third
            // gets suffix 3.
            entry.put(new String(lineCodePoints, 0, lineLength) + (i + 1), PostalAddress.peekLines(this.root).get(i));
        }

        return entry;
    }

    /**
     * Turns each address in items into one object holding postcode, city, county and numbered line
     * keys. The objects are added to the array in list order, so an empty list gives an empty
     * array.
     */
    public String serialize() {
        ConfigArray poseList = new ConfigArray();
        for (int i = 0; i < this.items.size(); i++) {
            ConfigSource object = new ConfigSource();
            object.put(StringDecoder.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x445c)), PostalAddress.peekPostcode(this.items.get(i)));
            // The city value has a decoded suffix appended before it is stored.
            object.put(StringDecoder.decodeWithKeys("", (short) (SeedGenerator.seedInt() ^ 0xffffce8b), (short) (SeedGenerator.seedInt() ^ 0xffff88fe)), PostalAddress.peekCity(this.items.get(i)) + StringDecoder.decodeString("", (short) (RandomSource.nextInt() ^ 0xfffff024)));
            String county = PostalAddress.peekCounty(this.items.get(i));
            // Decode the county key
            short key = (short) (RandomSource.nextInt() ^ 0xffff9a27);
            short offset = (short) (RandomSource.nextInt() ^ 0xffffb93b);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                codePoints[length] = mapper.fromValue(key + length + mapper.toValue(codePoint) + offset);
                length++;
            }
            object.put(new String(codePoints, 0, length), county);
            ArrayList<String> strings = PostalAddress.peekLines(this.items.get(i));
            for (int j = 0; j < strings.size(); j++) {
                // The line prefix is decoded again for every line. j + 1 restarts the numbering at
                // 1 for each address, so two addresses with two lines each both use suffixes 1 and
                // 2.
                object.put(StringDecoder.decodeWithSeeds("", (short) (SeedGenerator.seedInt() ^ 0xffffc1a9), (short) (SeedGenerator.seedInt() ^ 0xffffc5bb)) + (j + 1), strings.get(j));
            }
            poseList.add(object);
        }
        // The result is the array's string form, built only after every address has been added.
        return poseList.toString();
    }

    public String getSessionId() {
        return sessionId;
    }
}
