/*
 * Mutable holder of fifteen strings, one int and one boolean. Each field has a getter and a
 * setter, with no checks or logic between them.
 */
package app.ui;

public class Settings3 {
    private String key;
    private String sourceId;
    private String label;
    private String baseUrl;
    private String keyword;
    private String path;
    private String owner;
    private String group;
    private String version;
    private String lang;
    private String region;
    private String cover;
    /**
     * Starts at 0 until setCount is called; no range is enforced, so a negative value is stored as
     * given.
     */
    private int count;

    public void setEnabled(boolean enabled) {
        // Setters store values as given, with no trimming or null check, so a null passed in comes
        // straight back from the matching getter.
        this.enabled = enabled;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGroup() {
        return group;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVersion() {
        return version;
    }

    public String getNote() {
        return note;
    }

    /**
     * sourceId and key are separate fields; setting one leaves the other unchanged.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getExtra() {
        return extra;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public int getCount() {
        return count;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLang() {
        return lang;
    }

    /**
     * message alone has an initial value; the other strings read null until they are set.
     */
    private String message = "";
    private String extra;
    private String note;
    /**
     * Stays false until setEnabled(true) is called, matching the default for a boolean field.
     */
    private boolean enabled = false;

    public String getCover() {
        return cover;
    }

    public String getOwner() {
        return owner;
    }

    public String getPath() {
        return path;
    }

    public String getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }


    /**
     * baseUrl is returned as stored; nothing here joins it with path or checks its form.
     */
    public String getBaseUrl() {
        return baseUrl;
    }
}
